/*
 * Turns any value into a Restlet string body of the caller's media type, using JsonConverter's
 * text, so a string or enum is sent unquoted.
 */
package com.torrerio.services.rest.encoders;

import com.torrerio.services.rest.util.JsonConverter;

import org.restlet.data.MediaType;
import org.restlet.representation.Representation;
import org.restlet.representation.StringRepresentation;

/**
 * Encodes a request body as JSON.
 */
public class JsonEncoder {

    public Representation toRepresentation(MediaType mediaType, Object value) {
        return new StringRepresentation(JsonConverter.toJson(value), mediaType);
    }
}
