/*
 * Drives the quiz screen under Robolectric as a user would: each test clicks a launcher button on
 * a fresh MainActivity, builds Addition_Activity from the intent that click started, then types
 * answers and checks toasts, the result text, the task line and fields read straight off the
 * activity. Every helper reads quiz, so start() must run first.
 */
package com.example.cecap.matematika;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    static final int[] BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5};

    Addition_Activity quiz;

    /**
     * getNextStartedActivity returns the intent fired by MainActivity.onClick, so the quiz
     * receives the same operation extra a real click would send.
     */
    void start(int button) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(button).performClick();
        quiz = Robolectric.buildActivity(Addition_Activity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    void answer(String text) {
        quiz.answer.setText(text);
        // Clicking the R.id.content view is what submits the typed answer.
        quiz.findViewById(R.id.content).performClick();
    }

    /**
     * After any checked answer the counter has moved on, a fresh task is shown and the field is
     * emptied, whether the answer was right or wrong.
     */
    void assertChecked(String toast, int colour, int task, int score) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(colour, ((ColorDrawable) quiz.answer.getBackground()).getColor());
        assertEquals(quiz.getString(R.string.task_number) + " " + task + "\n"
                + quiz.getString(R.string.eee) + " " + score, text(R.id.result));
        assertEquals(quiz.number1 + quiz.sign + quiz.number2 + " = ", text(R.id.example1));
        assertEquals("", quiz.answer.getText().toString());
    }

    @Test
    public void eachButtonStartsItsOperation() {
        // Indexes follow BUTTONS; the first and third buttons both pose addition.
        String[] signs = {" + ", " - ", " + ", " * ", " / "};
        for (int b = 0; b < 5; b++) {
            start(BUTTONS[b]);
            assertTrue(text(R.id.example1).contains(signs[b]));
        }
    }

    @Test
    public void eachOperationPosesTasksByItsRule() {
        // These are upper bounds per operation: y stays below the limit, and so does x, except in
        // division, where the quotient is bounded instead. For example, with the fifth button y
        // runs 1 to 9, sum stays below 10, and x equals sum times y.
        int[] limits = {50, 50, 500, 10, 10};
        for (int b = 0; b < 5; b++) {
            start(BUTTONS[b]);
            for (int n = 0; n < 300; n++) {
                int sum = quiz.newTask(), x = quiz.number1, y = quiz.number2;
                assertTrue(x >= 0 && y >= 0 && y < limits[b]);
                assertTrue((b == 4 ? sum : x) < limits[b]);
                switch (b) {
                    case 1: assertTrue(sum >= 0); assertEquals(x - y, sum); break;
                    case 3: assertEquals(x * y, sum); break;
                    case 4: assertTrue(y > 0); assertEquals(x, sum * y); break;
                    default: assertEquals(x + y, sum);
                }
            }
        }
    }

    @Test
    public void rightAndWrongAnswersAreCounted() {
        start(R.id.button4);
        answer(String.valueOf(quiz.sum));
        // A right answer on task 1 shows task 2 with score 1.
        assertChecked(quiz.getString(R.string.ok), 0x3B34FF03, 2, 1);
        quiz.answer.setText(String.valueOf(quiz.sum + 1));
        // Action id 999 submits too; the wrong answer advances to task 3 but leaves the score at
        // 1.
        quiz.answer.onEditorAction(999);
        assertChecked(quiz.getString(R.string.nee), 0x3BFF4040, 3, 1);
    }

    @Test
    public void sixthAnswerShowsTheScore() {
        start(R.id.button1);
        for (int n = 0; n < 6; n++) {
            answer(String.valueOf(quiz.sum));
        }
        String score = quiz.getString(R.string.score_is) + " 6";
        assertEquals(score, text(R.id.result));
        assertEquals(score, ShadowToast.getTextOfLatestToast());
        // The answer after the sixth is expected to call System.exit. This manager turns that exit
        // into a SecurityException so the test JVM survives, while checkPermission lets every
        // other check pass.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(java.security.Permission p) {}
            public void checkExit(int status) { throw new SecurityException(); }
        });
        assertThrows(SecurityException.class, () -> answer(String.valueOf(quiz.sum)));
        System.setSecurityManager(null);
        assertEquals(score, text(R.id.result));
    }

    @Test
    public void backIsIgnored() {
        start(R.id.button2);
        quiz.onBackPressed();
        assertFalse(quiz.isFinishing());
    }

    @Test
    public void badInputAndOtherActionsChangeNothing() {
        start(R.id.button3);
        String task = text(R.id.example1);
        for (String bad : new String[] {"", "abc"}) {
            answer(bad);
            assertEquals(quiz.getString(R.string.not_number), ShadowToast.getTextOfLatestToast());
        }
        quiz.answer.setText(String.valueOf(quiz.sum));
        // This action id does not submit, so only the two bad-input toasts are counted, and task,
        // result and score stay untouched.
        quiz.answer.onEditorAction(6);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(task, text(R.id.example1));
        assertEquals("", text(R.id.result));
        assertEquals(0, quiz.score);
    }
}
