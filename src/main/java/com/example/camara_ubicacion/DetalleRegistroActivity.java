package com.example.camara_ubicacion;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.camara_ubicacion.db_truck_gps.dbRegistro;
import com.example.camara_ubicacion.entidades.Registros;

import java.io.File;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Shows one stored record, looked up by the int extra "registroId", which the calling screen must
 * supply.
 */
public class DetalleRegistroActivity extends AppCompatActivity {
    dbRegistro dbHelper;
    Toolbar mToolbar;
    String rutaImagen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_registro);

        dbHelper = new dbRegistro(DetalleRegistroActivity.this);
        //id toolbar
        mToolbar = findViewById(R.id.toolbarguardar);
        // The toolbar has to be installed before getSupportActionBar() is used on the next lines.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Menú");
        // The up arrow arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Obtener los detalles del registro desde la base de datos usando el ID pasado como extra en el Intent
        int registroId = getIntent().getIntExtra("registroId", -1); // -1 es un valor predeterminado si el ID no está presente
        Registros registro = dbHelper.obtenerDetalle(registroId); // Método en tu clase dbRegistro para obtener los detalles del registro por su ID

        // Mostrar los detalles del registro en las TextViews correspondientes
        TextView tvDetalleDiaRegistro = findViewById(R.id.detalle_dia_registro);
        TextView tvDetalleCoordenadas = findViewById(R.id.detalle_coordenadas);
        TextView tvDetalleLitros = findViewById(R.id.detalle_litros);
        ImageView ivDetalleFotoRegistrada=findViewById(R.id.detalle_foto_registrada);

        String fecha = registro.getFecha()+"  "+registro.getHora();
        tvDetalleDiaRegistro.setText(fecha);

        tvDetalleCoordenadas.setText("( "+registro.getUbicacion()+" )");

        // Obtener una instancia de NumberFormat para formatear los números con el Locale
        Locale localeChile = new Locale("es", "CL");
        // The es-CL format groups thousands with a dot, so 12500 litres is shown as "12.500 L".
        NumberFormat formatoNumero = NumberFormat.getNumberInstance(localeChile);
        // Formatear el número para mostrar con punto como separador de miles
        String litrosFormateados = formatoNumero.format(registro.getLitros());
        tvDetalleLitros.setText(litrosFormateados+" L");

        rutaImagen = registro.getUrl();
        // A null path and an empty path both end in a toast, and the image view keeps whatever the
        // layout gives it.
        if (rutaImagen != null && !rutaImagen.isEmpty()) {
            File imgFile = new File(rutaImagen);
            if (imgFile.exists()) {
                // decodeFile returns null when the file cannot be decoded, which leaves the view
                // without an image.
                Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                ivDetalleFotoRegistrada.setImageBitmap(bitmap);

            } else {
                // Manejar caso donde la imagen no existe
                Toast.makeText(this, "La imagen no se pudo cargar", Toast.LENGTH_LONG).show();
            }
        } else {
            // Manejar caso donde no hay ruta de imagen
            Toast.makeText(this, "Imagen no encontrada en memoria", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.manu_toolbar,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed(); // Esto simula la pulsación del botón de retroceso
                return true;
            case R.id.salir:
                // Finishes this activity and every activity below it with the same affinity in the
                // task.
                finishAffinity();
                return true;
            case R.id.historico:
                // Opens the history list on top of this screen without finishing it.
                Intent intent = new Intent(DetalleRegistroActivity.this, RegistroActivity.class);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
