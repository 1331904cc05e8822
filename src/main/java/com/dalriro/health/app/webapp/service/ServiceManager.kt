/*
 * Builds a registry of one instance of each of fourteen web service handler classes when the
 * manager is constructed, keyed by each class's simple name. Callers fetch one handler by that
 * exact name through getService or all handlers through getServices; the map is only written
 * during construction.
 */
package com.dalriro.health.app.webapp.service

/**
 * JsSdk服务管理
 */
class ServiceManager {

    /**
     * Keys are simple class names such as "CameraService"; lookups are case-sensitive.
     */
    private val services: MutableMap<String, WebServiceHandler> = mutableMapOf()

    init {
        var name = FundamentalService::class.java.simpleName
        services[name] = FundamentalService()

        name = CameraService::class.java.simpleName
        services[name] = CameraService()

        name = AudioService::class.java.simpleName
        services[name] = AudioService()

        name = NetworkService::class.java.simpleName
        services[name] = NetworkService()

        name = RouteService::class.java.simpleName
        services[name] = RouteService()

        name = ContainerCustomizationService::class.java.simpleName
        services[name] = ContainerCustomizationService()

        name = OtherService::class.java.simpleName
        services[name] = OtherService()

        name = LocationService::class.java.simpleName
        services[name] = LocationService()

        name = PayService::class.java.simpleName
        services[name] = PayService()

        name = ShareService::class.java.simpleName
        services[name] = ShareService()

        name = NativeUIService::class.java.simpleName
        services[name] = NativeUIService()

        name = HealthService::class.java.simpleName
        services[name] = HealthService()

        name = NotificationService::class.java.simpleName
        services[name] = NotificationService()

        name = CalendarService::class.java.simpleName
        services[name] = CalendarService()
    }

    /**
     * Null or empty names return null without a map lookup, and unknown names also yield null.
     */
    fun getService(serviceName: String?): WebServiceHandler? {
        return if (serviceName.isNullOrEmpty()) null else services[serviceName]
    }

    /**
     * mutableMapOf keeps insertion order, so handlers come back in init-block order.
     */
    fun getServices(): Collection<WebServiceHandler> {
        return services.values
    }
}
