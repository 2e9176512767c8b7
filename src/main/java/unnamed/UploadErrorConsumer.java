/*
 * Error consumer for the voice message upload worker's RxJava chain that settles the worker's
 * SingleEmitter. Mode 0 logs every error and then classifies it. A RequestErrorException with
 * FORBIDDEN passes a FORBIDDEN_ERROR result to the worker's eventBus. It then builds a Completable
 * that flat-maps the message found by payload id through DeleteMessageFunction, then
 * VoiceMessageFetchAction, with RemovalFailureEmitter given the throwable and emitter. Any other
 * request error completes the emitter with Success, and any other throwable is passed to the
 * emitter as an error.
 */
package unnamed;

import androidx.work.ListenableWorker;

import app.family.repository.impl.MessageRepository;
import app.model.result.ErrorResult;
import app.network.api.error.ApiErrorCode;
import app.network.api.error.ErrorType;
import app.voice.upload.DeleteMessageFunction;
import app.voice.upload.RemovalFailureEmitter;
import app.voice.upload.VoiceMessageFetchAction;

import com.dallenia.safepath.family.core.exception.RequestErrorException;
import com.dallenia.safepath.family.core.workers.UploadAndSendVoiceMessageWorker;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Error handling of the voice message upload: mode 0 handles request errors of the upload,
 * mode 1 forwards the error to the emitter.
 */
public final class UploadErrorConsumer<T> implements Consumer {
    public final int mode;
    public final Object emitterHolder;
    public final Object source;

    public UploadErrorConsumer(int mode, Object emitterHolder, Object source) {
        this.mode = mode;
        this.emitterHolder = emitterHolder;
        this.source = source;
    }

    @Override
    public final void accept(Object obj) {
        int mode = this.mode;
        if (mode == 0) {
            Throwable throwable = (Throwable) obj;
            // The worker, payload id and emitter are all read from the EmitterConsumer passed as
            // emitterHolder, through its outer field.
            UploadAndSendVoiceMessageWorker worker = ((UploadAndSendVoiceMessageWorker.UploadSource.EmitterConsumer) this.emitterHolder).outer.worker;
            Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
            UploadAndSendVoiceMessageWorker.UploadSource.EmitterConsumer holder = (UploadAndSendVoiceMessageWorker.UploadSource.EmitterConsumer) this.emitterHolder;
            long payloadId = holder.outer.payloadId;
            SingleEmitter emitter = holder.emitter;
            Intrinsics.checkNotNullExpressionValue(emitter, "emitter");
            Objects.requireNonNull(worker);
            Object[] args = new Object[0];
            timber.log.Timber.Tree tree = timber.log.Timber.asTree();
            // Every mode 0 error is logged with the message doOnError() before it is classified.
            tree.e(throwable, "doOnError()", args);
            if (throwable instanceof RequestErrorException) {
                RequestErrorException requestErrorException = (RequestErrorException) throwable;
                tree.d("ErrorType == " + requestErrorException.requestError);
                // Only FORBIDDEN takes the cleanup path. Any other requestError falls through to a
                // successful result.
                if (requestErrorException.requestError == ApiErrorCode.FORBIDDEN) {
                    b3.d.a.c eventBus = worker.eventBus;
                    // eventBus and messagesRepository are late-initialized on the worker. If
                    // either is unset, accept throws UninitializedPropertyAccessException.
                    if (eventBus != null) {
                        eventBus.g(new ErrorResult("FORBIDDEN_ERROR", ErrorType.FORBIDDEN));
                        MessageRepository messageRepository = worker.messagesRepository;
                        if (messageRepository != null) {
                            Single byPayloadId = messageRepository.messageDao.getByPayloadId(payloadId);
                            DeleteMessageFunction deleteMessageFunction = new DeleteMessageFunction<>(worker);
                            Objects.requireNonNull(byPayloadId);
                            // andThen starts VoiceMessageFetchAction only after the
                            // DeleteMessageFunction step completes.
                            Intrinsics.checkNotNullExpressionValue(new io.reactivex.internal.operators.single.SingleFlatMapCompletable<>(byPayloadId, deleteMessageFunction)
                                    .andThen(new VoiceMessageFetchAction(worker, payloadId))
                                    .v(new RemovalFailureEmitter(throwable, emitter)), "messagesRepository.getMe\u2026())\n                    }");
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("messagesRepository");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("eventBus");
                    throw null;
                }
                // A request error other than FORBIDDEN settles the emitter with
                // ListenableWorker.Result.Success, so the worker reports success rather than
                // failure or retry.
                emitter.onSuccess(new ListenableWorker.Result.Success());
                return;
            }
            // tryOnError returns false when the emitter is already disposed or settled. The error
            // then goes to RxJavaPlugins.onError.
            if (!emitter.tryOnError(throwable)) {
                RxJavaPlugins.onError(throwable);
            }
        } else if (mode == 1) {
            Throwable error = (Throwable) obj;
            // Mode 1 forwards the error the same way, without logging or classifying it.
            if (!((UploadAndSendVoiceMessageWorker.UploadSource.EmitterConsumer) this.emitterHolder).emitter.tryOnError(error)) {
                RxJavaPlugins.onError(error);
            }
        } else {
            // Any mode other than 0 or 1 throws NullPointerException.
            throw null;
        }
    }
}
