package com.velverex.newapp.pad.viewmodel

import com.velverex.newapp.pad.base.BaseViewModel

/** Shared by the chat list and the notice pane (activity scope); both only need its loading flag. */
class NoticeMsgViewModel : BaseViewModel()
