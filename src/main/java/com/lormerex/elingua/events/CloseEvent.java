package com.lormerex.elingua.events;

/**
 * Empty event type with no fields or methods.
 */
public class CloseEvent {
}
