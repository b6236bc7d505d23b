package messaging;

import com.prinelio.client.service.GZFirebaseMessagingService;

/**
 * The service component is cast to this to inject the push message service.
 */
public interface ServiceInjector {
    void injectMessagingService(GZFirebaseMessagingService instance);
}
