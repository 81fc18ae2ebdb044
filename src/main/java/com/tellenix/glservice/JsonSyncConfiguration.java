/*
 * Registers the Spring beans for JSON sync whenever the sync-disabled profile is not active. The
 * task and processor beans are prototype-scoped, while the paginator, the acknowledgement handler
 * and the timer are singletons. The signer and sender beans depend on the active profile. Under
 * rabbitmq, the signer does nothing. Under lls, the signer takes its signer from the database
 * service, and a REST sender is also registered.
 */
package com.tellenix.glservice;

import com.tellenix.glservice.interfaces.FeatureSyncer;
import com.tellenix.glservice.interfaces.MessageSigner;
import com.tellenix.glservice.interfaces.SyncMessage;
import com.tellenix.glservice.interfaces.JsonSyncMessageSender;

import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;
import org.springframework.context.annotation.Scope;

@Configuration
@Profile("!sync-disabled")
@EnableAutoConfiguration
public class JsonSyncConfiguration {

    // Sync - Start
    @Bean
    @Scope("prototype")
    public JsonSyncExecutionTask jsonSyncExecutionTask() {
        // Prototype scope means each injection or getBean call builds a new task, so callers never
        // share one task instance.
        return new JsonSyncExecutionTask();
    }

    @Bean
    public JsonSyncPaginator jsonSyncPaginator() {
        return new JsonSyncPaginator();
    }

    @Bean
    @Scope("prototype")
    public JsonSyncProcessor jsonSyncProcessor() {
        return new JsonSyncProcessor();
    }

    @Bean
    public JsonSyncAckTransactions jsonSyncAckTransactions() {
        return new JsonSyncAckTransactions();
    }

    @Bean(name = "jsonsynctimer")
    public JsonSyncTimerTask jsonSyncTimerTask() {
        return new JsonSyncTimerTask();
    }
    // Sync - End

    // Utility - Start

    @Bean
    @Profile("!sync-disabled")
    public SyncMessage jsonSyncMessage() {
        // This profile check repeats the class-level one, so this bean exists exactly when the
        // rest of the class does.
        return new JsonSyncMessageImpl();
    }

    @Bean(name = "jsonclientbuilder")
    public ClientBuilder jsonClientBuilder() {
        return new ClientBuilderImpl();
    }

    @Bean(name = "jsonfeaturebuilder")
    public FeatureMapper jsonFeatureBuilder() {
        return new FeatureMapperImpl();
    }

    @Bean(name = "jsonsyncmessagebuilder")
    public SyncMessageBuilder jsonSyncMessageBuilder() {
        // The declared type is SyncMessageBuilder, so VendorBuilderFactoryImpl must implement that
        // interface for this to compile.
        return new VendorBuilderFactoryImpl();
    }

    @Bean(name = "jsonclientconversion")
    public FeatureSyncer jsonClientConversionBean() {
        return new ClientConversion();
    }

    @Bean(name = "jsondeniedrequestbuilder")
    public DeniedRequestBuilder jsonDeniedRequestBuilderBean() {
        return new DeniedRequestBuilderImpl();
    }

    /**
     * If rabbitmq and lls are both active, two MessageSigner beans exist, and injecting by type
     * then needs the bean name to choose one.
     */
    @Bean(name = "jsonSignerRabbit")
    @Profile("rabbitmq")
    public MessageSigner jsonSyncMessageSigner () {
    	return new DefaultJsonMessageSigner();
    }
    
    @Bean(name = "jsonSignerLls")
    @Profile("lls")
    public MessageSigner jsonSyncMessageSignerLls () {
    	return new JsonSyncMessageSigner();
    }

    /**
     * Only lls registers a JsonSyncMessageSender here; under rabbitmq this class provides no
     * sender.
     */
    @Bean(name = "jsonMessageSenderRest")
    @Profile("lls")
    public JsonSyncMessageSender jsonSyncMessageSenderRest () {
    	return new RestJsonSyncMessageSender();
    }
    
    // Utility - end
}
