/*
 * Builds a VoiceRecorder from six injected providers. Each get call pulls one value from every
 * provider and passes them to a new VoiceRecorder, so the providers are asked again for each
 * recorder rather than once at construction.
 */
package app.chat.conversation;

import app.core.TokenHolder;
import app.family.devices.DeviceRepository;
import app.family.devices.MessageRepository;
import app.family.repository.impl.VoiceMessageRepository;
import app.di.context.VoiceMessageFileHelper;

/**
 * Factory for {@link VoiceRecorder}
 */
public final class ConversationControllerProvider implements javax.inject.Provider {

    /**
     * Going by type, this field supplies the DeviceRepository and the next four supply, in order,
     * the MessageRepository, VoiceMessageRepository, VoiceMessageFileHelper and TokenHolder,
     * matching the VoiceRecorder constructor's argument positions.
     */
    public final javax.inject.Provider<DeviceRepository> messageRepoProvider;
    public final javax.inject.Provider<MessageRepository> voiceRepoProvider;
    public final javax.inject.Provider<VoiceMessageRepository> recorderProvider;
    public final javax.inject.Provider<VoiceMessageFileHelper> settingsProvider;
    public final javax.inject.Provider<TokenHolder> contactStoreProvider;
    /**
     * Supplies the account id string, passed as the last constructor argument.
     */
    public final javax.inject.Provider<String> udidProvider;

    public ConversationControllerProvider(javax.inject.Provider<DeviceRepository> messageRepoProvider, javax.inject.Provider<MessageRepository> voiceRepoProvider, javax.inject.Provider<VoiceMessageRepository> recorderProvider, javax.inject.Provider<VoiceMessageFileHelper> settingsProvider, javax.inject.Provider<TokenHolder> contactStoreProvider, javax.inject.Provider<String> udidProvider) {
        this.messageRepoProvider = messageRepoProvider;
        this.voiceRepoProvider = voiceRepoProvider;
        this.recorderProvider = recorderProvider;
        this.settingsProvider = settingsProvider;
        this.contactStoreProvider = contactStoreProvider;
        this.udidProvider = udidProvider;
    }

    @Override
    public VoiceRecorder get() {
        // Values are read in the constructor's parameter order; if any provider throws, no
        // recorder is built.
        final DeviceRepository communicationRepository = messageRepoProvider.get();
        final MessageRepository messageRepository = voiceRepoProvider.get();
        final VoiceMessageRepository voiceRepository = recorderProvider.get();
        final VoiceMessageFileHelper fileSettings = settingsProvider.get();
        final TokenHolder tokenHolder = contactStoreProvider.get();
        final String accountId = udidProvider.get();
        return new VoiceRecorder(communicationRepository, messageRepository, voiceRepository, fileSettings, tokenHolder, accountId);
    }
}
