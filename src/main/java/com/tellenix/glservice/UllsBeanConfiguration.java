/*
 * Declares the Spring beans that wire the service together: host-id lookup, VM info, resource
 * locking, database anchor and binding services, synchronisation, checkout, scheduling and feature
 * conversion. Each bean is made by the no-argument constructor of a concrete class. The class
 * annotations switch on transactions, async execution and scheduled tasks, and limit JPA
 * repository and entity scanning to the packages of the two named classes. A static configured
 * flag, which any code can read or set, records whether configuration has happened, apart from the
 * bean methods.
 */
package com.tellenix.glservice;

import com.tellenix.glservice.asc.LocallyDeployedServerVmInfoImpl;
import com.tellenix.glservice.dbservice.DbServiceImpl;
import com.tellenix.glservice.dbservice.InstanceMutexImpl;
import com.tellenix.glservice.dbservice.LocallyDeployedPersistedConfiguration;
import com.tellenix.glservice.entities.GlsServerInstanceEntity;
import com.tellenix.glservice.interfaces.CheckoutService;
import com.tellenix.glservice.interfaces.DbService;
import com.tellenix.glservice.interfaces.FeatureConverter;
import com.tellenix.glservice.interfaces.InstanceMutex;
import com.tellenix.glservice.interfaces.PersistedConfiguration;
import com.tellenix.glservice.interfaces.ServerInstanceHostId;
import com.tellenix.glservice.interfaces.SyncToFne;
import com.tellenix.glservice.repositories.GlsServerInstanceRepository;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.boot.web.servlet.ServletListenerRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.transaction.annotation.EnableTransactionManagement;
import org.springframework.web.context.request.RequestContextListener;
import org.springframework.web.servlet.DispatcherServlet;

/**
 * <code>UllsBeanConfiguration</code> is used to configure all beans related to ULLS service
 */
@Configuration
@EnableTransactionManagement
@EnableAsync
@EnableScheduling
@EnableJpaRepositories(basePackageClasses = GlsServerInstanceRepository.class)
@EntityScan(basePackageClasses = GlsServerInstanceEntity.class)
public class UllsBeanConfiguration {

	static {
		if (!isUnconfigured()) {
			setConfigured(true);
		}
	}

	@Bean(name = "serverHostids")
	public ServerHostids serverHostids() {
		return new com.tellenix.glservice.asc.ServerHostidsImpl();
	}

	@Bean(name = "vmInfoBean")
	public ServerVmInfo vmInfo() {
		return new LocallyDeployedServerVmInfoImpl();
	}

	/**
	 * A bean named dispatcherServlet makes Spring Boot skip its own auto-configured dispatcher
	 * servlet, so this instance with default settings is the one used.
	 */
	@Bean(name = "dispatcherServlet")
	public DispatcherServlet dispatcherServlet() {
		return new DispatcherServlet();
	}

	// Support for Request scope in Spring
	@Bean
	public RequestContextListener requestContextListener() {
		return new RequestContextListener();
	}

	@Bean
	public ServletListenerRegistrationBean<RequestContextListener> reqContextListenerReg() {
		return new ServletListenerRegistrationBean<RequestContextListener>(requestContextListener());
	}

	@Bean(name = "reslock")
	public com.tellenix.glservice.interfaces.ResourceLock reslock() {
		return new ResourceLockImpl();
	}

	@Bean(name = "dbanchorservice")
	public DbAnchorService dbanchorservice() {
		return new DbAnchorServiceImpl();
	}

	@Bean(name = "dbbindingservice")
	public DbBindingInfoService dbBindingService() {
		return new DbBindingInfoServiceImplementation();
	}

	/**
	 * The task bean exists only when the property database.backup.task.enabled equals true. If the
	 * property is absent, no bean is created, because matchIfMissing defaults to false.
	 */
	@ConditionalOnProperty(name = "database.backup.task.enabled", havingValue = "true")
	@Bean(name = "backupScheduledTask")
	public DatabaseBackupScheduledTask databaseBackupScheduledTask() {
		return new DatabaseBackupScheduledTask();
	}

	@Bean(name = "lochostid")
	public ServerInstanceHostId lochostid() {
		return new LocallyDeployedServerInstanceHostId();
	}

	/**
	 * Unlike the other bean names, this one starts with a capital letter, so lookups by name must
	 * use this exact case.
	 */
	@Bean(name = "PersistedConfiguration")
	public PersistedConfiguration persistedConfiguration() {
		return new LocallyDeployedPersistedConfiguration();
	}

	@Bean(name = "synclls")
	public SyncServerInstanceSearch synclls() {
		return new SyncServerInstanceSearchUlls();
	}

	@Bean(name = "synctofne")
	public SyncToFne synctofne() {
		return new SyncToFneImpl();
	}

	@Bean(name = "syncThrottle")
	public com.tellenix.glservice.interfaces.SyncThrottle syncThrottle() {
		return new UllsSyncThrottle();
	}

	@Bean(name = "securityEnableChecks")
	public SecurityEnableChecks securityEnableChecks() {
		return new SecurityEnableChecksImpl();
	}

	@Bean(name = "instanceMutex")
	public InstanceMutex instanceMutex() {
		return new InstanceMutexImpl();
	}

	@Bean(name = "lastServerTimeUpdateTimer")
	public LastServerTimeUpdateTimerTask lastServerTimeUpdateTimerTask() {
		return new LastServerTimeUpdateTimerTask();
	}

	@Bean(name = "checkoutService")
	public CheckoutService checkoutService() {
		return new DefaultCheckoutService();
	}

	@Bean(name = "taskScheduler")
	public TaggedTaskScheduler taskScheduler() {
		return new TaggedTaskScheduler();
	}

	@Bean(name = "dbService")
	public DbService dbService() {
		return new DbServiceImpl();
	}

	@Bean(name = "featureConverter")
	public FeatureConverter featureConverter() {
		return new DefaultFeatureConverter();
	}

	/**
	 * Being static, the flag is shared by every instance. It starts false, and only setConfigured
	 * changes it.
	 */
	private static boolean configured;

	/**
	 * <code>setConfigured</code> sets the configured flag.
	 * 
	 * @param configured
	 *            the argument this value should be set to.
	 */
	public static void setConfigured(boolean configured) {
		UllsBeanConfiguration.configured = configured;
	}

	/**
	 * <code>isConfigured</code> returns the configured flag.
	 * 
	 * @return true if already configured
	 */
	public static boolean isConfigured() {
		return configured;
	}

	/**
	 * This is the inverse of isConfigured, and the static initializer above uses it.
	 */
	public static boolean isUnconfigured() {
		return !isConfigured();
	}

}
