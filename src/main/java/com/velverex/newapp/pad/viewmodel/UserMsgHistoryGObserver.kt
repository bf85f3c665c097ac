package com.velverex.newapp.pad.viewmodel

/** Group-chat history (/api/message/getGroupMsgHistory). */
class UserMsgHistoryGObserver : MsgHistoryObserver("100", "G")
