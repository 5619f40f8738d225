/*
 * Runs a six-task arithmetic quiz whose kind comes from the "operation" string extra of the
 * launching intent: addition, subtraction, multiplication or exact division. newTask draws random
 * operands into shared fields and stores the expected answer in sum. The check button, or editor
 * action 999, calls logic, which parses the typed answer, updates score and taskNumber, and shows
 * the next task. When the tasks run out, logic shows the final score instead.
 */
package com.example.cecap.matematika;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class Addition_Activity extends Activity {
    /**
     * Name of the intent extra that newTask reads on every call; its value picks the case in the
     * switch.
     */
    String extraKey = "operation";
    TextView example, result;
    Button content;
    EditText answer;
    /**
     * score counts correct answers. taskNumber is the current task number and starts at 1.
     */
    int number1, number2, sum, score = 0, taskNumber = 1,numberlength;
    String sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_addition);


        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "mvboli.ttf");
        newTask();
        example = (TextView) findViewById(R.id.example1);
        example.setTypeface(myTypeface);
        example.setText(number1 + sign + number2 + " = ");


        // Held in a final local so the editor-action listener below can call performClick on it.
        final Button content = (Button) findViewById(R.id.content);
        {
            content.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logic();

                }
            });
        }


        answer = (EditText) findViewById(R.id.answer1);
        answer.setTypeface(myTypeface);
        answer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag=false;
                // Editor action id 999 submits the answer like the check button
                if ( actionId ==999
                        ) {
                    // Perform action on key press
                    content.performClick();
                    flag = true;
                    return flag;

                }return flag;

            }
        });

    }

    /**
     * Binds the same logic call that onCreate's listener uses, so after this each click still runs
     * logic once.
     */
    public  void onLogicClick(View view) {
        final Button content = (Button) findViewById(R.id.content);
            content.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logic();

                }
            });


    }

    /**
     * Checks one answer and moves the quiz forward. Input that is not a number goes to the catch
     * before taskNumber changes, so the same task stays on screen. Trace: the sixth answer raises
     * taskNumber to 7, so the final score is shown instead of a new task. The next click skips
     * scoring, raises taskNumber to 8 and reaches the exit block.
     */
    private void logic() {


        try {
            int guess = Integer.parseInt(answer.getText().toString());
            if (taskNumber > 6) {
                // The score is shown; this only ends the quiz.
            } else if (guess ==sum) {
                answer.setBackgroundColor(0x3B34FF03);
                Toast.makeText(this,R.string.ok, Toast.LENGTH_SHORT).show();
                score++;
            } else {
                answer.setBackgroundColor(0x3BFF4040);
                Toast.makeText(this, R.string.nee, Toast.LENGTH_SHORT).show();
            }




            // Counted for right and wrong answers alike, so every numeric answer uses up one task.
            taskNumber++;
            TextView result = (TextView) findViewById(R.id.result);
            String ss = (getString(R.string.task_number)) + " " + taskNumber + "\n" + getString(R.string.eee) + " " + score;
            result.setText(ss);
            if (taskNumber <= 6) {
                newTask();
                example.setText(number1 + sign + number2 + " = ");
                answer.setText("");}
            else {
                answer.setBackgroundColor(0x3B34FF03);
                TextView result1 = (TextView) findViewById(R.id.result);
                ss = (getString(R.string.score_is)) + " " + score;
                result1.setText(ss);
                Toast.makeText(this, ss, Toast.LENGTH_LONG).show();
            }
            // Reached only on the click after the final score, when taskNumber goes from 7 to 8.
            if (taskNumber > 7) {
                Toast.makeText(this, getString(R.string.bye), Toast.LENGTH_SHORT).show();
                Intent startIntent = new Intent(this, MainActivity.class);
                finish();
                System.exit(0);
                startActivity(startIntent);

            }






        }catch (NumberFormatException e){
            Toast.makeText(this, getString(R.string.not_number),Toast.LENGTH_SHORT).show(); }
    }


    /**
     * nextInt(numberlength) returns 0 to numberlength - 1, so numberlength must be set and
     * positive before this call.
     */
    private void generirane() {

        Random rand = new Random();

        number1 = rand.nextInt(numberlength);
        number2 = rand.nextInt(numberlength);

    }

    /**
     * The empty body stops the back key from leaving the quiz.
     */
    @Override
    public void onBackPressed()
    {

    }

    /**
     * Reads the extra again on each call, sets numberlength for the chosen case and draws the
     * operands. It returns the expected answer, but the callers here read it from sum instead.
     */
    public int newTask (){
        Intent intent = getIntent();
        switch (intent.getStringExtra(extraKey)){
            case  "button1":
                numberlength = 50;
                generirane();
                sum = number1 + number2;
                sign = " + ";
                break;
            case "button2":
                numberlength = 50;
                generirane();


                // The larger operand goes first so the difference is never negative, e.g. 7 and 20
                // become 20 - 7 = 13.
                if (number1 < number2) {
                    int temp = number1;
                    number1 = number2;
                    number2 = temp;
                }
                sum = number1 - number2;
                sign = " - ";
                break;
            case  "button3":
                numberlength = 500;
                generirane();
                sum =  number1 + number2;
                sign = " + ";
                break;
            case "button4":
                numberlength = 10;
                generirane();
                sum = number1 * number2;
                sign = " * ";
                break;

            case "button5":
                numberlength = 10;
                generirane();
                // the divisor must not be zero
                while (number2 == 0) {
                    generirane();
                }
                // The dividend becomes an exact multiple of the divisor, so the division leaves no
                // remainder: operands 3 and 4 show 12 / 4 with answer 3.
                number1 =  number1 * number2;
                sum =  number1 / number2;
                sign = " / ";
                break;


        }
        return sum;
    }
}
