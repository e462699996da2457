package com.example.camara_ubicacion;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Confirmation screen after a delivery is saved. It reads the extras "urlImagen" and "litros",
 * then shows the litres and the photo.
 */
public class registroExitosoActivity extends AppCompatActivity {
    Button btnNuevaEntrega;
    ImageView ivFotoRegistrada;
    Toolbar mToolbar;
    String rutaImagen;
    /**
     * Echoed back in onRequestPermissionsResult to recognise this request. It must be non-negative
     * and fit in the lower 16 bits.
     */
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registro_exitoso);

        btnNuevaEntrega = findViewById(R.id.btnNuevaEntrega);

        //id toolbar
        mToolbar = findViewById(R.id.toolbarguardar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Menú");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        rutaImagen = intent.getStringExtra("urlImagen");
        // If the "litros" extra is missing, the screen shows "0 L".
        int litros = intent.getIntExtra("litros",0);

        // Obtener una instancia de NumberFormat para formatear los números con el Locale
        Locale localeChile = new Locale("es", "CL");
        NumberFormat formatoNumero = NumberFormat.getNumberInstance(localeChile);
        // Formatear el número para mostrar con punto como separador de miles
        String litrosFormateados = formatoNumero.format(litros);

        // Must be assigned before the permission check below, because cargarImagen can run right
        // away and writes into this view.
        ivFotoRegistrada = findViewById(R.id.ivFotoRegistrada);
        TextView tvCantidadLitros =findViewById(R.id.tvCantidadLitros);
        tvCantidadLitros.setText(litrosFormateados+" L");

        // Verificar permisos de almacenamiento (from Android 10 on, the app's own photo needs none)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Solicitar permiso si no se ha concedido
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION);
        } else {
            // Si el permiso ya está concedido, cargar la imagen
            cargarImagen();
        }

        btnNuevaEntrega.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pushes a new MainActivity on top, and this screen stays in the back stack.
                Intent intent = new Intent(registroExitosoActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Runs from onCreate when the permission is already granted or not needed, or from
     * onRequestPermissionsResult once it is granted. If the permission is denied, it never runs
     * and the photo stays empty.
     */
    public void cargarImagen(){
        if (rutaImagen != null && !rutaImagen.isEmpty()){
            File imgFile = new File(rutaImagen);
            if (imgFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                ivFotoRegistrada.setImageBitmap(bitmap);
            } else {
                // Manejar caso donde la imagen no existe
                Toast.makeText(this, "Imagen no encontrada", Toast.LENGTH_LONG).show();
            }
        } else {
            // Manejar caso donde no hay ruta de imagen
            Toast.makeText(this, "ruta vacia", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes pass through untouched. An empty grantResults array,
        // from an interrupted request, is treated as a denial.
        if (requestCode == REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION) {
            // Verificar si se concedió el permiso
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Si se concedió el permiso, cargar la imagen
                cargarImagen();
            } else {
                // Manejar caso donde se deniega el permiso
                Toast.makeText(this, "Permiso de escritura en el almacenamiento externo denegado", Toast.LENGTH_SHORT).show();
            }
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
                finishAffinity();
                return true;
            case R.id.historico:
                // Opens the history list on top of this screen without finishing it.
                Intent intent = new Intent(registroExitosoActivity.this, RegistroActivity.class);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
