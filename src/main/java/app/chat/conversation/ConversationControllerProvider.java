package app.chat.conversation;

import app.core.TokenHolder;
import app.family.devices.DeviceRepository;
import app.family.devices.MessageRepository;
import app.family.repository.impl.VoiceMessageRepository;
import app.di.context.VoiceMessageFileHelper;

/**
 * Factory for {@link VoiceRecorder}
 */
public final class ConversationControllerProvider implements v2.a.a {

    public final v2.a.a<DeviceRepository> messageRepoProvider;
    public final v2.a.a<MessageRepository> voiceRepoProvider;
    public final v2.a.a<VoiceMessageRepository> recorderProvider;
    public final v2.a.a<VoiceMessageFileHelper> settingsProvider;
    public final v2.a.a<TokenHolder> contactStoreProvider;
    public final v2.a.a<String> udidProvider;

    /**
     * Providers are only stored here. Nothing is resolved until get().
     */
    public ConversationControllerProvider(v2.a.a<DeviceRepository> messageRepoProvider, v2.a.a<MessageRepository> voiceRepoProvider, v2.a.a<VoiceMessageRepository> recorderProvider, v2.a.a<VoiceMessageFileHelper> settingsProvider, v2.a.a<TokenHolder> contactStoreProvider, v2.a.a<String> udidProvider) {
        this.messageRepoProvider = messageRepoProvider;
        this.voiceRepoProvider = voiceRepoProvider;
        this.recorderProvider = recorderProvider;
        this.settingsProvider = settingsProvider;
        this.contactStoreProvider = contactStoreProvider;
        this.udidProvider = udidProvider;
    }

    @Override
    public VoiceRecorder get() {
        final DeviceRepository communicationRepository = messageRepoProvider.get();
        final MessageRepository messageRepository = voiceRepoProvider.get();
        final VoiceMessageRepository voiceRepository = recorderProvider.get();
        final VoiceMessageFileHelper fileSettings = settingsProvider.get();
        final TokenHolder tokenHolder = contactStoreProvider.get();
        final String accountId = udidProvider.get();
        return new VoiceRecorder(communicationRepository, messageRepository, voiceRepository, fileSettings, tokenHolder, accountId);
    }
}
