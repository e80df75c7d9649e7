package com.welbelio;

/**
 * The element type of the list ad.a(List) takes. ac reads nothing from it.
 */
public class s {
}
