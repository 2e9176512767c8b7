package app.session.email;

/**
 * EmailService
 * the service to notify users of their biometric/faceId changes
 */
public interface EmailService {
}
