package com.velverex.newapp.pad.viewmodel

/** System (app) message history (/api/message/synSystemMsgHistory); stored messages are skipped. */
class AppMsgHistoryObserver : MsgHistoryObserver("200", null)
