package config

/**
 * Configuration of the base application, made by AppContext.createAppConfig().
 */
class AppConfig
