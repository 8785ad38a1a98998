/*
 * Declares the Koin modules for the app: constructor-built view models, Preferences bound to
 * MmkvCache, and a Retrofit built on a shared OkHttpClient; getAllModules returns all four for
 * startup.
 */
package app.lock.module

import app.lock.install.model.InstallAppListViewModel
import app.lock.install.model.InstallAppSearchViewModel
import app.lock.install.model.InstallBaseViewModel
import app.lock.install.model.LockSettingsViewModel
import app.lock.state.NumberViewModel
import app.lock.state.PassViewModel
import app.lock.state.SecretViewModel
import app.lock.state.SettingsViewModel
import app.lock.state2.LockStateModel
import app.network.RetrofitProvider
import app.storage.MmkvCache
import app.storage.Preferences
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

// View models are built from their constructor, resolving each parameter from Koin
val viewModelModule = module {
    viewModelOf(::SettingsViewModel)
    viewModelOf(::PassViewModel)
    viewModelOf(::SecretViewModel)

    //权限
    viewModelOf(::LockStateModel)

    viewModelOf(::InstallBaseViewModel)
    viewModelOf(::InstallAppSearchViewModel)
    viewModelOf(::InstallAppListViewModel)
    viewModelOf(::LockSettingsViewModel)
    viewModelOf(::NumberViewModel)
}

val sharedPrefsModule = module {
    // Every injection of Preferences gets the same MmkvCache object.
    single<Preferences> { MmkvCache }
}

val networkModule = module {
    single<OkHttpClient> { RetrofitProvider.createHttpClient() }
    // get() injects the OkHttpClient single above, so Retrofit shares that client.
    single<Retrofit> { RetrofitProvider.createRetrofit(get(), "") }
}

val emptyModule = module { }

fun getAllModules(): List<Module> {
    return allModules
}

/**
 * Top-level vals initialize in file order, so this list must stay below the modules it names or it
 * would capture nulls.
 */
private val allModules =
    listOf(viewModelModule, sharedPrefsModule, emptyModule, networkModule)
