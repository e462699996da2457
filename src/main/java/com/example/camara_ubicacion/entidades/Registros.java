/*
 * Mutable holder with no logic: each field stays null or 0 until its setter runs. Getters exist
 * only for id, fecha, hora, ubicacion, litros and url, so vehiculo, usuario, fecha_sync, ip and
 * id_compuesto can be set but not read back from outside.
 */
package com.example.camara_ubicacion.entidades;

/**
 * One row of t_registros, as dbRegistro reads it.
 */
public class Registros {

    private int id;
    private String fecha;
    private String hora;
    /**
     * The "latitud, longitud" text that MainActivity builds.
     */
    private String ubicacion;
    private String vehiculo;
    private int litros;
    private String usuario;
    private String fecha_sync;
    private String ip;
    /**
     * Holds the stored photo path: MainActivity saves rutaImagen there and its test reads it back
     * with getUrl.
     */
    private String url;
    private String id_compuesto;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public void setVehiculo(String vehiculo) {
        this.vehiculo = vehiculo;
    }

    public int getLitros() {
        return litros;
    }

    public void setLitros(int litros) {
        this.litros = litros;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public void setFecha_sync(String fecha_sync) {
        this.fecha_sync = fecha_sync;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setId_compuesto(String id_compuesto) {
        this.id_compuesto = id_compuesto;
    }
}
