/*
 * Supplies a new VoicePlayer on every get call; InstanceHolder keeps one shared provider, created
 * when that holder class is first loaded.
 */
package app.chat.conversation;

/**
 * Factory for {@link VoicePlayer}
 */
public final class ControllerFactoryProvider implements javax.inject.Provider {

    public static final class InstanceHolder {
        public static final ControllerFactoryProvider INSTANCE = new ControllerFactoryProvider();
    }

    @Override
    public VoicePlayer get() {
        return new VoicePlayer();
    }
}
