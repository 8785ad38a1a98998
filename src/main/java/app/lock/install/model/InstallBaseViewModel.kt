/*
 * Adds nothing to BaseViewModel, so it offers only what the base class provides.
 */
package app.lock.install.model

import base.viewmodel.BaseViewModel

class InstallBaseViewModel() : BaseViewModel()
