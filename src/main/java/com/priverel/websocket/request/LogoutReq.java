/*
 * Declares a type with no fields, so every instance carries no data.
 */
package com.priverel.websocket.request;

public class LogoutReq {
}
