package app.di.definitions

object DiModules {

    val appModule: u70.a_2

    init {
        // The module's definitions are registered by the setup lambda
        val setup = ModuleSetup(0)
        val module = u70.a_2(0)
        setup.invoke(module)
        // Assigned only after setup has filled every definition.
        appModule = module
    }

}
