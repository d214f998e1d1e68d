package com.braravik;

public final class R {
    public static final class array {
        public static final int CountryCodes=0x7f070000;
    }
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f050000;
        public static final int ga_reportUncaughtExceptions=0x7f050001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int alert3=0x7f020000;
        public static final int alert_ok=0x7f020001;
        public static final int ask_wd=0x7f020002;
        public static final int bandera_roja=0x7f020003;
        public static final int blue_left_arrow=0x7f020004;
        public static final int blue_right_arrow=0x7f020005;
        public static final int btn_get_alias_conocido=0x7f020006;
        public static final int danger=0x7f020007;
        public static final int felcha_gris_izq=0x7f020008;
        public static final int flecha_amarilla_derecha=0x7f020009;
        public static final int flecha_amarilla_derecha_png=0x7f02000a;
        public static final int flecha_amarilla_izquierda=0x7f02000b;
        public static final int flecha_amarilla_izquierda_png=0x7f02000c;
        public static final int flecha_gris_der=0x7f02000d;
        public static final int ic_launcher=0x7f02000e;
        public static final int missed=0x7f02000f;
        public static final int red_flag=0x7f020010;
        public static final int red_left_arrow=0x7f020011;
        public static final int red_right_arrow=0x7f020012;
        public static final int telefono_amarillo=0x7f020013;
        public static final int telefono_conocido=0x7f020014;
        public static final int telefono_desconocido=0x7f020015;
        public static final int telefono_gris=0x7f020016;
        public static final int telefono_rojo=0x7f020017;
    }
    public static final class id {
        public static final int LinearInfoLlamada=0x7f0a0003;
        public static final int LinearLayout1=0x7f0a0000;
        public static final int action_settings=0x7f0a0010;
        public static final int aliases=0x7f0a0007;
        public static final int btn_alert_pasada=0x7f0a000d;
        public static final int btn_denunciar=0x7f0a000b;
        public static final int btn_get_alias_de_contacto=0x7f0a000c;
        public static final int call_image=0x7f0a0001;
        public static final int columna_central=0x7f0a0009;
        public static final int columna_derecha=0x7f0a000a;
        public static final int columna_izquierda=0x7f0a0008;
        public static final int estado_contacto=0x7f0a0006;
        public static final int hora_llamada=0x7f0a0005;
        public static final int lista=0x7f0a000e;
        public static final int numero_llamada=0x7f0a0004;
        /** Reload de la lista de llamadas
         */
        public static final int reload=0x7f0a000f;
        public static final int tipo_llamado=0x7f0a0002;
    }
    public static final class layout {
        public static final int call_row=0x7f030000;
        public static final int call_row_con_boton=0x7f030001;
        /** Layout usado por la pantalla principal

        */
        public static final int calls_list_layout=0x7f030002;
    }
    public static final class menu {
        public static final int calls_list=0x7f090000;
        public static final int notifications=0x7f090001;
    }
    public static final class string {
        public static final int aceptar=0x7f04000e;
        public static final int action_settings=0x7f040002;
        public static final int actualiza=0x7f040010;
        public static final int alerta=0x7f040011;
        public static final int app_name=0x7f040001;
        public static final int atencion=0x7f04000f;
        public static final int cancelar=0x7f040012;
        public static final int denuncia_ok=0x7f040014;
        public static final int denuncia_previa=0x7f040013;
        public static final int desc_desconocido_toast=0x7f040009;
        public static final int desc_no_conocido=0x7f04000a;
        public static final int error_denuncia=0x7f040015;
        public static final int fraude=0x7f04000c;
        /** How the analytics pipeline will identify this app instance.
         */
        public static final int ga_trackingId=0x7f040000;
        public static final int imagen_content_description=0x7f04000b;
        public static final int info_recargada=0x7f040003;
        public static final int llamada_conocido=0x7f040006;
        public static final int llamada_desconocido=0x7f040008;
        public static final int reload=0x7f040004;
        public static final int reportar_texto=0x7f040017;
        public static final int reportar_titulo=0x7f040016;
        public static final int sin_servicio=0x7f040005;
        public static final int spam=0x7f04000d;
        public static final int tb_conocido_como=0x7f040007;
        public static final int title_activity_notifications=0x7f040018;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
