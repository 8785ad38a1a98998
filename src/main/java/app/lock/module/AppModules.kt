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
import com.applock.base.common.network.RetrofitProvider
import app.storage.MmkvCache
import app.storage.Preferences
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.experimental.builder.viewModel
import org.koin.dsl.module.Module
import org.koin.dsl.module.module
import retrofit2.Retrofit

// View models are built reflectively from their first constructor, resolving each parameter from Koin
val viewModelModule = module {
    viewModel<SettingsViewModel>()
    viewModel<PassViewModel>()
    viewModel<SecretViewModel>()

    //权限
    viewModel<LockStateModel>()

    viewModel<InstallBaseViewModel>()
    viewModel<InstallAppSearchViewModel>()
    viewModel<InstallAppListViewModel>()
    viewModel<LockSettingsViewModel>()
    viewModel<NumberViewModel>()
}

val sharedPrefsModule = module {
    // Every Preferences lookup returns MmkvCache itself rather than building a new instance.
    single<Preferences> { MmkvCache }
}

val networkModule = module {
    single<OkHttpClient> { RetrofitProvider.createHttpClient() }
    // get() resolves the OkHttpClient singleton declared above, so Retrofit reuses that one
    // client.
    single<Retrofit> { RetrofitProvider.createRetrofit(get(), "") }
}

val emptyModule = module { }

fun getAllModules(): List<Module> {
    return allModules
}

/**
 * Keep this below the module vals. Top-level properties initialize in file order, so moving this
 * list above them would capture nulls.
 */
private val allModules =
    listOf(viewModelModule, sharedPrefsModule, emptyModule, networkModule)
