/*
 * Fastjson type token for parsing JSON into a set of strings.
 */
package com.velverex.newapp.pad.ui.fragment.chat

import com.alibaba.fastjson.TypeReference

class UserIdSetTypeReference : TypeReference<Set<String>>()
