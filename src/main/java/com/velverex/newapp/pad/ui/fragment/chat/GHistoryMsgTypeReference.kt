/*
 * Fastjson type token that keeps the generic HttpResult<List<MsgData>> type, which erasure would
 * otherwise lose.
 */
package com.velverex.newapp.pad.ui.fragment.chat

import com.alibaba.fastjson.TypeReference
import com.calvolia.common.net.HttpResult
import com.velverex.app_base.bean.msg.MsgData

class GHistoryMsgTypeReference : TypeReference<HttpResult<List<MsgData>>>()
