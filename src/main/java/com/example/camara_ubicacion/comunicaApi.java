/*
 * Declares an empty public class with no fields or methods.
 */
package com.example.camara_ubicacion;

public class comunicaApi {
}
