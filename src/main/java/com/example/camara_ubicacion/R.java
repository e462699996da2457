package com.example.camara_ubicacion;

public final class R {

    public static final class color {
        public static final int black = 2131034145;
        public static final int primary = 2131034693;
        public static final int purple_200 = 2131034702;
        public static final int purple_500 = 2131034703;
        public static final int purple_700 = 2131034704;
        public static final int secondary = 2131034708;
        public static final int teal_200 = 2131034719;
        public static final int teal_700 = 2131034720;
        public static final int white = 2131034726;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131165308;
        public static final int ic_launcher_foreground = 2131165309;
        public static final int pin_map = 2131165358;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btnCamara = 2131230820;
        public static final int btnDetalles = 2131230821;
        public static final int btnIniciar = 2131230822;
        public static final int btnNuevaEntrega = 2131230823;
        public static final int btnObtenerUbicacion = 2131230824;
        public static final int detalle_coordenadas = 2131230881;
        public static final int detalle_dia_registro = 2131230882;
        public static final int detalle_foto_registrada = 2131230883;
        public static final int detalle_litros = 2131230884;
        public static final int editTextNumber = 2131230908;
        public static final int exportar = 2131230920;
        public static final int fotoPrevisualizada = 2131230935;
        public static final int historico = 2131230950;
        public static final int ivFoto = 2131230969;
        public static final int ivFotoPrincipal = 2131230970;
        public static final int ivFotoPrincipal2 = 2131230971;
        public static final int ivFotoRegistrada = 2131230972;
        public static final int linearLayout = 2131230984;
        public static final int listaRegistros = 2131230987;
        public static final int salir = 2131231095;
        public static final int spinner = 2131231136;
        public static final int toolbarguardar = 2131231197;
        public static final int tvCantidadLitros = 2131231209;
        public static final int tvFecha = 2131231210;
        public static final int tvHora = 2131231211;
        public static final int tvLitro = 2131231212;

        private id() {
        }
    }

    public static final class layout {
        public static final int action_bar_toolbar_guardar = 2131427356;
        public static final int activity_detalle_registro = 2131427357;
        public static final int activity_login = 2131427358;
        public static final int activity_main = 2131427359;
        public static final int activity_registro = 2131427360;
        public static final int activity_registro_exitoso = 2131427361;
        public static final int lista_item_registro = 2131427378;

        private layout() {
        }
    }

    public static final class menu {
        public static final int manu_toolbar = 2131492864;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_round = 2131558401;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689500;
        public static final int btnCamara = 2131689504;
        public static final int google_masps_key = 2131689532;
        public static final int titulo_detalle = 2131689615;
        public static final int titulo_fecha = 2131689616;
        public static final int titulo_hora = 2131689617;
        public static final int titulo_litros = 2131689618;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_Camara_Ubicacion = 2131755534;

        private style() {
        }
    }

    public static final class xml {
        public static final int file_paths = 2131886080;

        private xml() {
        }
    }

    private R() {
    }
}
