package com.example.cecap.matematika;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher. Each of the five buttons starts Addition_Activity with its own name, "button1" to
 * "button5", which newTask() reads as the operation.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Every id here must exist in activity_main, or findViewById returns null and setup fails.
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, Addition_Activity.class);
        // The extra is the button's id name, so renaming an id in the layout changes the
        // operation.
        intent.putExtra("operation", getResources().getResourceEntryName(v.getId()));
        startActivity(intent);
    }
}
