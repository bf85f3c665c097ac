package com.velverex.newapp.pad.viewmodel

/** Single-chat history (/api/message/getTalkMsgHistory). */
class UserMsgHistorySObserver : MsgHistoryObserver("100", "S")
