/*
 * Fastjson type token for parsing JSON into a list of strings.
 */
package com.velverex.newapp.pad.ui.fragment.chat

import com.alibaba.fastjson.TypeReference

class QunMemberIdsTypeReference : TypeReference<List<String>>()
