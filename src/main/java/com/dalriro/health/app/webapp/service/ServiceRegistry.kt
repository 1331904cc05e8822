/*
 * Holds one instance of each web service handler, keyed by its class's simple name, and lets the
 * bridge look a handler up by that name or iterate all of them. The map is filled once, when the
 * registry is constructed.
 */
package com.dalriro.health.app.webapp.service

/**
 * 注册 Native Service
 */
class ServiceRegistry {
    /**
     * Keys come from simpleName, so a caller must pass the exact class name, such as
     * "RouteService", to reach a handler.
     */
    private val services = mutableMapOf<String, WebServiceHandler>().apply {
        put(AppBridgeService::class.java.simpleName, AppBridgeService())
        put(CameraService::class.java.simpleName, CameraService())
        put(AudioService::class.java.simpleName, AudioService())
        put(NetworkService::class.java.simpleName, NetworkService())
        put(RouteService::class.java.simpleName, RouteService())
        put(ContainerCustomizationService::class.java.simpleName, ContainerCustomizationService())
        put(OtherService::class.java.simpleName, OtherService())
        put(LocationService::class.java.simpleName, LocationService())
        put(PayService::class.java.simpleName, PayService())
        put(ShareService::class.java.simpleName, ShareService())
        put(NativeUIService::class.java.simpleName, NativeUIService())
        put(HealthService::class.java.simpleName, HealthService())
        put(NotificationService::class.java.simpleName, NotificationService())
        put(CalendarService::class.java.simpleName, CalendarService())
    }

    fun getService(name: String?): WebServiceHandler? {
        // Null or empty names return null without a lookup, and unknown names also give null.
        return if (name.isNullOrEmpty()) null else services[name]
    }

    fun getServices(): Collection<WebServiceHandler> {
        // The returned collection is a view of the map's values, not a copy.
        return services.values
    }
}
