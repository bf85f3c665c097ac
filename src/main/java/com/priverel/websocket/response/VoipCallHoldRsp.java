/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.priverel.websocket.response;

public class VoipCallHoldRsp {
}
