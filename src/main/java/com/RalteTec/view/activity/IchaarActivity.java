/*
 * Runs one student's four-stage absence procedure, whose stages are stored in Firebase under
 * StudentIchaar/Ichaar1, Ichaar2, I3daar and Chatb. onCreate takes one of two paths. It either
 * opens a single stage, named by the dateBeginAbsent extra, and loads that stage's record, or it
 * treats the extra as a start date and fills each stage from a matching record or from a fixed day
 * offset. The fields date1 to date4 are shared by these loaders, by the date pickers that push
 * later dates forward, and by the four save buttons. Each button pushes or updates its stage
 * record, sends notifications after a new save, and draws a one-page PDF letter that Common saves
 * and opens.
 */
package com.RalteTec.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.School;
import com.RalteTec.model.StudentIchaar;
import com.RalteTec.storage.SaveUser;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The screen's mode is fixed once in onCreate by the dateBeginAbsent extra. The separate edit
 * extra decides whether a save button pushes a new record (value "0") or looks up and updates an
 * existing one (any other value).
 */
public class IchaarActivity extends AppCompatActivity {


    /**
     * Row containers for the later stages. Each stage mode hides the rows of the stages after it,
     * so ich3ar1 hides all three, ich3ar2 hides two, i3dar hides one and chatb hides none.
     */
    private LinearLayout ichar2LL, i3darLL, chatbLL;
    /**
     * The start-date field and the four stage date fields are used as tap targets. Each opens a
     * DatePickerDialog, and picking a date in one rewrites the fields of the stages after it.
     * parentNameIchar is the other field the save buttons read straight from the screen.
     */
    private EditText parentNameIchar, dateBeginAbsent,
            dateIchaar1, dateIchaar2, dateI3dar, dateChatb;

    /**
     * intentDateBegin first holds the raw extra, then the start date the user picked. date1 to
     * date4 are the stage dates the buttons save and print. They are null until a loader or a
     * picker sets them and are normally in d-M-yyyy form. testEdit holds the edit extra.
     */
    private String intentDateBegin, date1, date2, date3, date4, testEdit;
    /**
     * Read from SaveUser in onCreate. Only getSchoolBaladia() is used, and it is printed in front
     * of the date at the bottom of every letter.
     */
    private School school;



    /**
     * One save button per stage. A stage mode hides every button but its own, while start-date
     * mode leaves all four visible.
     */
    private Button ichaar1Btn, ichaar2Btn, i3daarBtn, chatbBtn;

    /**
     * Rebuilt on each button press from the stored student and the current on-screen values. It is
     * the object written as a whole when a new record is pushed.
     */
    private StudentIchaar studentIchaar;
    /**
     * Assigned in the instance initializer at the end of the class, so it exists before onCreate
     * runs. requestPermission is its only user here.
     */
    public ActivityResultLauncher<Intent> storageActivityResultLauncher;
    /**
     * The pattern has no zero padding, the same shape the pickers build by hand. A computed date
     * and a picked one therefore look alike; for example, day 5 of month 3 prints as 5-3 followed
     * by the year.
     */
    private SimpleDateFormat dateFormatter = new SimpleDateFormat("d-M-yyyy");


    /**
     * Fields for updateChildren in edit mode. Each button clears it before filling it, so keys put
     * in by an earlier press are not sent again.
     */
    private Map<String, Object> map = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ichaar);

        // The font resource is loaded once here and passed to every PDF method, so all four
        // letters are drawn with it.
        Typeface tf = ResourcesCompat.getFont(this, R.font.a);

        // Common.Dialog builds the shared wait dialog for this Activity with an Arabic wait
        // message, and it is shown right away. The reads started below are expected to dismiss it.
        Common.Dialog(this,"يرجى الانتظار...");
        Common.dialog.show();

        Toolbar toolbar = findViewById(R.id.ichaarToolbar);
        setSupportActionBar(toolbar);
        // The up arrow is handled in onOptionsItemSelected, which finishes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        parentNameIchar = findViewById(R.id.parentNameIchar);
        dateBeginAbsent = findViewById(R.id.dateBeginAbsent);
        dateIchaar1 =findViewById(R.id.dateIchaar1);
        dateIchaar2 =findViewById(R.id.dateIchaar2);
        dateI3dar =findViewById(R.id.dateI3dar);
        dateChatb = findViewById(R.id.dateChatb);



        ichaar1Btn = findViewById(R.id.ichaar1Btn);
        ichaar2Btn = findViewById(R.id.ichaar2Btn);
        i3daarBtn = findViewById(R.id.i3daarBtn);
        chatbBtn = findViewById(R.id.chatbBtn);

        ichar2LL = findViewById(R.id.ichar2LL);
        i3darLL = findViewById(R.id.i3darLL);
        chatbLL = findViewById(R.id.chatbLL);


        // The student this screen is for, as SaveUser stored it. Every read below matches database
        // records on this student's nom and prenom. Its id and token go into saved records and
        // notifications.
        StudentIchaar student = new SaveUser().getStudentIchaar(IchaarActivity.this);
        parentNameIchar.setText(student.getParentName());
        // Loaded once. The same School object is handed to whichever PDF method a button calls.
        school = new SaveUser().getSchool(this);


        Intent intent = getIntent();
        intentDateBegin = intent.getStringExtra("dateBeginAbsent");//this value can be d-M-yyyy or ich3ar1 or ich3ar2 or i3dar or chatb.
        // Read once and compared with "0" on every button press. A missing extra leaves it null.
        testEdit = intent.getStringExtra("edit");



        // Stage mode ich3ar1: only the start-date row and the first-date row stay visible, and the
        // Ichaar1 button is the only save button left.
        if (intentDateBegin.equals("ich3ar1")){

            ichar2LL.setVisibility(View.GONE);
            i3darLL.setVisibility(View.GONE);
            chatbLL.setVisibility(View.GONE);
            ichaar2Btn.setVisibility(View.GONE);
            i3daarBtn.setVisibility(View.GONE);
            chatbBtn.setVisibility(View.GONE);

            // One-shot read of the whole Ichaar1 node. Each child is compared by nom and prenom.
            // Because the loop does not stop at a match, the last matching child is the one whose
            // values end up in the fields and in date1.
            Common.ref(IchaarActivity.this).child("StudentIchaar").child("Ichaar1").
                    addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()){
                                for (DataSnapshot dataSnapshot : snapshot.getChildren()){
                                    StudentIchaar i = dataSnapshot.getValue(StudentIchaar.class);
                                    if (student.getNom().equals(i.getNom()) && i.getPrenom().equals(student.getPrenom())){
                                        dateIchaar1.setText(i.getDate1());
                                        date1 = i.getDate1();
                                        dateBeginAbsent.setText(i.getDateBegin());
                                    }
                                }
                                // The dialog is closed whether or not the node exists. With no
                                // match the fields stay empty and date1 stays null.
                                Common.dialog.dismiss();
                            }else {
                                Common.dialog.dismiss();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });


        }else if (intentDateBegin.equals("ich3ar2")){

            // Stage mode ich3ar2: the first-date row has no container of its own, so it stays
            // visible next to the second-date row. Only the Ichaar2 button is left.
            ichaar1Btn.setVisibility(View.GONE);
            i3darLL.setVisibility(View.GONE);
            chatbLL.setVisibility(View.GONE);
            i3daarBtn.setVisibility(View.GONE);
            chatbBtn.setVisibility(View.GONE);


            // Same matching as the Ichaar1 read. Here both the first and second dates are loaded,
            // because the Ichaar2 letter cites the first date as its reference.
            Common.ref(IchaarActivity.this).child("StudentIchaar").child("Ichaar2").
                    addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()){

                                for (DataSnapshot dataSnapshot : snapshot.getChildren()){
                                    StudentIchaar i = dataSnapshot.getValue(StudentIchaar.class);
                                    if (student.getNom().equals(i.getNom()) && i.getPrenom().equals(student.getPrenom())){
                                        // dateIchaar1 and date1 come from this Ichaar2 record, not
                                        // from the Ichaar1 node.
                                        dateIchaar1.setText(i.getDate1());
                                        date1 = i.getDate1();
                                        dateIchaar2.setText(i.getDate2());
                                        date2 = i.getDate2();
                                        dateBeginAbsent.setText(i.getDateBegin());
                                    }
                                }
                                Common.dialog.dismiss();
                            }else {
                                Common.dialog.dismiss();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });


        }else if (intentDateBegin.equals("i3dar")){

            // Stage mode i3dar: only the Chatb row and the buttons of the other stages are hidden.
            ichaar1Btn.setVisibility(View.GONE);
            ichaar2Btn.setVisibility(View.GONE);
            chatbLL.setVisibility(View.GONE);
            chatbBtn.setVisibility(View.GONE);


            // Loads date1 to date3 from the matching I3daar record, since the I3daar letter prints
            // all three.
            Common.ref(IchaarActivity.this).child("StudentIchaar").child("I3daar").
                    addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()){

                                for (DataSnapshot dataSnapshot : snapshot.getChildren()){
                                    StudentIchaar i = dataSnapshot.getValue(StudentIchaar.class);
                                    if (student.getNom().equals(i.getNom()) && i.getPrenom().equals(student.getPrenom())){
                                        dateIchaar1.setText(i.getDate1());
                                        date1 = i.getDate1();
                                        dateIchaar2.setText(i.getDate2());
                                        date2 = i.getDate2();
                                        dateI3dar.setText(i.getDate3());
                                        date3 = i.getDate3();
                                        dateBeginAbsent.setText(i.getDateBegin());
                                    }
                                }
                                Common.dialog.dismiss();
                            }else {
                                Common.dialog.dismiss();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });

        }else if (intentDateBegin.equals("chatb")){

            // Stage mode chatb: every date row stays visible and only the Chatb button remains.
            ichaar1Btn.setVisibility(View.GONE);
            ichaar2Btn.setVisibility(View.GONE);
            i3daarBtn.setVisibility(View.GONE);



            // Loads all four dates and the start date from the matching Chatb record. The Chatb
            // letter lists every earlier stage date.
            Common.ref(IchaarActivity.this).child("StudentIchaar").child("Chatb").
                    addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()){

                                for (DataSnapshot dataSnapshot : snapshot.getChildren()){
                                    StudentIchaar i = dataSnapshot.getValue(StudentIchaar.class);
                                    if (student.getNom().equals(i.getNom()) && i.getPrenom().equals(student.getPrenom())){
                                        dateIchaar1.setText(i.getDate1());
                                        date1 = i.getDate1();
                                        dateIchaar2.setText(i.getDate2());
                                        date2 = i.getDate2();
                                        dateI3dar.setText(i.getDate3());
                                        date3 = i.getDate3();
                                        dateChatb.setText(i.getDate4());
                                        date4 = i.getDate4();
                                        dateBeginAbsent.setText(i.getDateBegin());
                                    }
                                }
                                Common.dialog.dismiss();
                            }else {
                                Common.dialog.dismiss();
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });

        }else {

            // Start-date mode: the extra itself is the start date, shown unchanged in the
            // start-date field.
            dateBeginAbsent.setText(intentDateBegin);

            Date date = null;
            try {
                // Parsed with the same d-M-yyyy pattern that dateFormatter and the pickers use, so
                // a value produced elsewhere on this screen round-trips.
                date = new SimpleDateFormat("d-M-yyyy").parse(intentDateBegin);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Common.calendar is shared and mutated in place. Each listener below resets it to the
            // start date before adding its own offset.
            Common.calendar.setTime(date);
            // A final copy of the parsed date is needed so each anonymous listener below can refer
            // to it.
            final Date startDate = date;



            // Four independent reads are started at once. Any stage with no record for this
            // student computes its date from the start date, so the offsets do not depend on the
            // other stages or on the order the callbacks arrive.
            Common.ref(IchaarActivity.this).child("StudentIchaar").child("Ichaar1").
                    addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()){

                                for (DataSnapshot dataSnapshot : snapshot.getChildren()){
                                    StudentIchaar i = dataSnapshot.getValue(StudentIchaar.class);
                                    // When this student has a record, its stored date is used and
                                    // the calendar is not advanced. A later stage without one
                                    // counts from the start date, not from this one.
                                    if (student.getNom().equals(i.getNom()) && i.getPrenom().equals(student.getPrenom())){
                                        dateIchaar1.setText(i.getDate1());
                                        date1 = i.getDate1();
                                        // A matching record also replaces the parent name on
                                        // screen. In this mode the name therefore comes from
                                        // whichever stage callback with a match runs last.
                                        parentNameIchar.setText(i.getParentName());
                                    }
                                }
                            }
                            // date1 is still null here only when no matching record supplied one.
                            // For example, a start on day 25 of a 30-day month puts date1 on day
                            // 28.
                            if (date1 == null){

                                // Each stage counts from the start day: +3, +10, +17 and +32.
                                Common.calendar.setTime(startDate);
                                Common.calendar.add(Calendar.DAY_OF_MONTH,3);
                                date1 = dateFormatter.format(Common.calendar.getTime()) ;
                                dateIchaar1.setText(date1);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });

            Common.ref(IchaarActivity.this).child("StudentIchaar").child("Ichaar2").
                    addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if (snapshot.exists()){

                                for (DataSnapshot dataSnapshot : snapshot.getChildren()){
                                    StudentIchaar i = dataSnapshot.getValue(StudentIchaar.class);
                                    if (student.getNom().equals(i.getNom()) && i.getPrenom().equals(student.getPrenom())){
                                        dateIchaar2.setText(i.getDate2());
                                        date2 = i.getDate2();
                                        parentNameIchar.setText(i.getParentName());
                                    }
                                }
                            }
                            // From day 25 of a 30-day month, +10 lands on day 5 of the next month,
                            // because Calendar.add carries the overflow into the month.
                            if (date2 == null){
                                // This counts from the start date, so it lands at start+10
                                // whatever the other stages hold.
                                Common.calendar.setTime(startDate);
                                Common.calendar.add(Calendar.DAY_OF_MONTH,10);
                                date2 = dateFormatter.format(Common.calendar.getTime()) ;
                                dateIchaar2.setText(date2);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });

            Common.ref(IchaarActivity.this).child("StudentIchaar").child("I3daar").
                    addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            if (snapshot.exists()){

                                for (DataSnapshot dataSnapshot : snapshot.getChildren()){
                                    StudentIchaar i = dataSnapshot.getValue(StudentIchaar.class);
                                    if (student.getNom().equals(i.getNom()) && i.getPrenom().equals(student.getPrenom())){
                                        dateI3dar.setText(i.getDate3());
                                        date3 = i.getDate3();
                                        parentNameIchar.setText(i.getParentName());
                                    }
                                }
                            }
                            // From day 25 of a 30-day month, +17 gives day 12 of the next month.
                            if (date3 == null){
                                Common.calendar.setTime(startDate);
                                Common.calendar.add(Calendar.DAY_OF_MONTH,17);
                                date3 = dateFormatter.format(Common.calendar.getTime()) ;
                                dateI3dar.setText(date3);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });

            Common.ref(IchaarActivity.this).child("StudentIchaar").child("Chatb").
                    addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.exists()){

                                for (DataSnapshot dataSnapshot : snapshot.getChildren()){
                                    StudentIchaar i = dataSnapshot.getValue(StudentIchaar.class);
                                    if (student.getNom().equals(i.getNom()) && i.getPrenom().equals(student.getPrenom())){
                                        dateChatb.setText(i.getDate4());
                                        date4 = i.getDate4();
                                        parentNameIchar.setText(i.getParentName());
                                    }
                                }
                            }
                            // From day 25 of a 30-day month, +32 gives day 27 of the following
                            // month.
                            if (date4 == null){

                                // The last stage falls 32 days after the start date.
                                Common.calendar.setTime(startDate);
                                Common.calendar.add(Calendar.DAY_OF_MONTH,32);
                                date4 = dateFormatter.format(Common.calendar.getTime()) ;

                                dateChatb.setText(date4);
                            }
                            // In start-date mode only this Chatb callback closes the wait dialog,
                            // and it does so whether or not a record matched. The other three
                            // reads may finish before or after it.
                            Common.dialog.dismiss();
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });


        }


        // Picking a new start date recomputes all four stage dates and overwrites any values
        // loaded from the database.
        dateBeginAbsent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



                // A throwaway DatePicker is created only to read today's day, month and year,
                // which become the dialog's initial selection.
                DatePicker datePicker = new DatePicker(IchaarActivity.this);
                int day = datePicker.getDayOfMonth();
                int month = datePicker.getMonth();
                int year = datePicker.getYear();

                // The dialog is kept in the shared Common.datePickerDialog field. Each date
                // field's click listener replaces it with its own dialog.
                Common.datePickerDialog = new DatePickerDialog(IchaarActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                StringBuilder sb = new StringBuilder();
                                sb.append(day + "-");
                                // DatePicker months count from zero, so 1 is added. Picking the
                                // ninth of April gives 9-4 followed by the year, the same unpadded
                                // form dateFormatter writes.
                                sb.append((month + 1) + "-");
                                sb.append(year);
                                dateBeginAbsent.setText(sb.toString());
                                // intentDateBegin now holds the picked start date in place of the
                                // extra's value.
                                intentDateBegin = sb.toString();

                                Date date = null;
                                try {
                                    date = new SimpleDateFormat("d-M-yyyy").parse(intentDateBegin);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                Common.calendar.setTime(date);


                                // The offsets are added to one calendar in sequence: +3, then +7,
                                // +7 and +15. From the start date that totals +3, +10, +17 and
                                // +32, the same as the defaults in start-date mode.
                                Common.calendar.add(Calendar.DAY_OF_MONTH,3);
                                date1 = dateFormatter.format(Common.calendar.getTime()) ;
                                dateIchaar1.setText(date1);

                                Common.calendar.add(Calendar.DAY_OF_MONTH,7);
                                date2 = dateFormatter.format(Common.calendar.getTime()) ;
                                dateIchaar2.setText(date2);

                                Common.calendar.add(Calendar.DAY_OF_MONTH,7);
                                date3 = dateFormatter.format(Common.calendar.getTime()) ;
                                dateI3dar.setText(date3);

                                Common.calendar.add(Calendar.DAY_OF_MONTH,15);
                                date4 = dateFormatter.format(Common.calendar.getTime()) ;
                                dateChatb.setText(date4);



                            }}, year, month, day);
                Common.datePickerDialog.show();

            }
        });


        // A new first date moves only the later stages: date2 becomes date1+7, date3 date1+14 and
        // date4 date1+29. The start date is left unchanged.
        dateIchaar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatePicker datePicker = new DatePicker(IchaarActivity.this);
                int day = datePicker.getDayOfMonth();
                int month = datePicker.getMonth();
                int year = datePicker.getYear();

                Common.datePickerDialog = new DatePickerDialog(IchaarActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                StringBuilder sb = new StringBuilder();
                                sb.append(day + "-");
                                sb.append((month + 1) + "-");
                                sb.append(year);
                                dateIchaar1.setText(sb.toString());
                                date1 = sb.toString();

                                Date date = null;
                                try {
                                    date = new SimpleDateFormat("d-M-yyyy").parse(date1);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // The calendar is reset to the picked date before the offsets are
                                // added, so earlier additions from another picker do not carry
                                // over.
                                Common.calendar.setTime(date);


                                Common.calendar.add(Calendar.DAY_OF_MONTH,7);
                                date2 = dateFormatter.format(Common.calendar.getTime()) ;
                                dateIchaar2.setText(date2);

                                Common.calendar.add(Calendar.DAY_OF_MONTH,7);
                                date3 = dateFormatter.format(Common.calendar.getTime()) ;
                                dateI3dar.setText(date3);

                                Common.calendar.add(Calendar.DAY_OF_MONTH,15);
                                date4 = dateFormatter.format(Common.calendar.getTime()) ;
                                dateChatb.setText(date4);



                            }}, year, month, day);
                Common.datePickerDialog.show();


            }
        });

        // From a picked second date, date3 falls 7 days later and date4 22 days later. date1 and
        // the start date stay as they were.
        dateIchaar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatePicker datePicker = new DatePicker(IchaarActivity.this);
                int day = datePicker.getDayOfMonth();
                int month = datePicker.getMonth();
                int year = datePicker.getYear();

                Common.datePickerDialog = new DatePickerDialog(IchaarActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                StringBuilder sb = new StringBuilder();
                                sb.append(day + "-");
                                sb.append((month + 1) + "-");
                                sb.append(year);
                                dateIchaar2.setText(sb.toString());
                                date2 = sb.toString();

                                Date date = null;
                                try {
                                    date = new SimpleDateFormat("d-M-yyyy").parse(date2);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                Common.calendar.setTime(date);


                                // +7 and then +15 on the same calendar means date4 ends up 22 days
                                // after the picked date2.
                                Common.calendar.add(Calendar.DAY_OF_MONTH,7);
                                date3 = dateFormatter.format(Common.calendar.getTime()) ;
                                dateI3dar.setText(date3);

                                Common.calendar.add(Calendar.DAY_OF_MONTH,15);
                                date4 = dateFormatter.format(Common.calendar.getTime()) ;
                                dateChatb.setText(date4);



                            }}, year, month, day);
                Common.datePickerDialog.show();


            }
        });

        // A picked I3daar date sets only date4, 15 days after it. For example, day 10 gives day 25
        // of the same month.
        dateI3dar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatePicker datePicker = new DatePicker(IchaarActivity.this);
                int day = datePicker.getDayOfMonth();
                int month = datePicker.getMonth();
                int year = datePicker.getYear();

                Common.datePickerDialog = new DatePickerDialog(IchaarActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                StringBuilder sb = new StringBuilder();
                                sb.append(day + "-");
                                sb.append((month + 1) + "-");
                                sb.append(year);
                                dateI3dar.setText(sb.toString());
                                date3 = sb.toString();

                                Date date = null;
                                try {
                                    date = new SimpleDateFormat("d-M-yyyy").parse(date3);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                Common.calendar.setTime(date);


                                Common.calendar.add(Calendar.DAY_OF_MONTH,15);
                                date4 = dateFormatter.format(Common.calendar.getTime()) ;
                                dateChatb.setText(date4);



                            }}, year, month, day);
                Common.datePickerDialog.show();

            }
        });

        // The last stage has nothing after it, so picking its date only stores date4 and
        // recomputes nothing.
        dateChatb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatePicker datePicker = new DatePicker(IchaarActivity.this);
                int day = datePicker.getDayOfMonth();
                int month = datePicker.getMonth();
                int year = datePicker.getYear();

                Common.datePickerDialog = new DatePickerDialog(IchaarActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                StringBuilder sb = new StringBuilder();
                                sb.append(day + "-");
                                sb.append((month + 1) + "-");
                                sb.append(year);
                                dateChatb.setText(sb.toString());
                                date4 = sb.toString();


                            }}, year, month, day);
                Common.datePickerDialog.show();

            }
        });


        // Saves the Ichaar1 stage and draws its letter in the same click. The permission request
        // is not waited on, so the save and the PDF run whatever the user answers.
        ichaar1Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // AdminActivity.checkPermission2 reports whether storage access is present. If it
                // is not, requestPermission opens the settings page or the runtime prompt.
                if (!AdminActivity.checkPermission2(IchaarActivity.this)){
                    requestPermission(IchaarActivity.this);
                }
                Common.dialog.show();

                // The later stage dates are passed as empty strings, so an Ichaar1 record carries
                // only the start date and date1 as stage dates.
                studentIchaar = new StudentIchaar(student.getId(),student.getNom(),student.getPrenom(),
                        student.getClass_name(),student.getToken(),
                        dateBeginAbsent.getText().toString(),
                        date1,"","","",parentNameIchar.getText().toString());


                // New record: push() generates a fresh child key under Ichaar1, and setValue
                // writes the whole StudentIchaar object under it.
                if (testEdit.equals("0")) {
                    String key = Common.ref(IchaarActivity.this).child("StudentIchaar").child("Ichaar1").push().getKey();
                    Common.ref(IchaarActivity.this).child("StudentIchaar").child("Ichaar1").child(key).setValue(studentIchaar)
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    // Notifications, navigation and dismissal of the dialog all
                                    // run only when the write succeeds.
                                    if (task.isSuccessful()) {
                                        Toast.makeText(getApplicationContext(), "تم تسجيل الاشعار الأول بنجاح", Toast.LENGTH_LONG).show();

                                        // The student is notified through the token stored with
                                        // them, with date1 appended to an Arabic message.
                                        Common.sendNotification(student.getToken()
                                                ,"تم تسجيل لك الاشعار الأول بالغياب يوم " +date1);

                                        // Scans AdminActivity.parentListAll for an entry whose id
                                        // equals the student's id. Setting i to the list size ends
                                        // the loop after the first match, so at most one parent is
                                        // notified.
                                        for (int i=0;i<AdminActivity.parentListAll.size();i++){
                                            if (student.getId() == AdminActivity.parentListAll.get(i).getId()){
                                                Common.sendNotification(AdminActivity.parentListAll.get(i).getToken()
                                                        ,"تم تسجيل الاشعار الأول بالغياب لإبنكم يوم " + date1);
                                                i = AdminActivity.parentListAll.size();
                                            }
                                        }
                                        // Opens the report list with TYPE ichaar1 and closes this
                                        // screen. The edit path uses the same TYPE value.
                                        Intent intent = new Intent(getApplicationContext(), StudentReportListActivity.class);
                                        intent.putExtra("TYPE", "ichaar1");
                                        startActivity(intent);
                                        finish();
                                        Common.dialog.dismiss();
                                    }
                                }
                            });
                }else {
                    // Edit path: only parentName, dateBegin and date1 are put in the map.
                    // updateChildren replaces just those keys and leaves the record's other fields
                    // as they were.
                    map.clear();
                    map.put("parentName",parentNameIchar.getText().toString());
                    map.put("dateBegin",dateBeginAbsent.getText().toString());
                    map.put("date1",date1);

                    // The record to change is found by reading the whole Ichaar1 node and scanning
                    // it.
                    Common.ref(IchaarActivity.this).child("StudentIchaar").child("Ichaar1").
                            addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    if (snapshot.exists()){

                                        for (DataSnapshot dataSnapshot : snapshot.getChildren()){
                                            StudentIchaar i = dataSnapshot.getValue(StudentIchaar.class);
                                            // The record must also have a date1 equal to the
                                            // SaveUser student's date1, not the on-screen date1. A
                                            // record is therefore still found after its first date
                                            // was changed on this screen.
                                            if (i.getNom().equals(student.getNom())&&
                                                    i.getPrenom().equals(student.getPrenom())&&
                                                    i.getDate1().equals(student.getDate1())){

                                                // updateChildren is called without a completion
                                                // listener, so the toast and navigation follow at
                                                // once rather than after the write completes.
                                                Common.ref(IchaarActivity.this).child("StudentIchaar").child("Ichaar1").child(dataSnapshot.getKey()).updateChildren(map);

                                                Toast.makeText(getApplicationContext(),"تمت عملية التعديل بنجاح",Toast.LENGTH_LONG).show();

                                                Intent intent = new Intent(getApplicationContext(), StudentReportListActivity.class);
                                                intent.putExtra("TYPE", "ichaar1");
                                                startActivity(intent);
                                                finish();
                                                // Stops at the first matching record. If none
                                                // matches, the loop ends, the dialog is dismissed
                                                // and this screen stays open.
                                                break;
                                            }
                                        }
                                        Common.dialog.dismiss();
                                    }else {
                                        Common.dialog.dismiss();
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                }

                // Called right after the write is started, without waiting for its result. The
                // letter is dated with date1.
                createIch3ar1Pdf(IchaarActivity.this,tf,student.getNom(),student.getPrenom(),parentNameIchar.getText().toString(),
                        student.getClass_name(),dateBeginAbsent.getText().toString(),school,date1);
            }
        });



        // Same flow as the Ichaar1 button, for the Ichaar2 node. The record also carries date2,
        // and the notifications and letter date use date2.
        ichaar2Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!AdminActivity.checkPermission2(IchaarActivity.this)){
                    requestPermission(IchaarActivity.this);
                }
                Common.dialog.show();

                // date3 and date4 are saved as empty strings at this stage.
                studentIchaar = new StudentIchaar(student.getId(),student.getNom(),student.getPrenom(),
                        student.getClass_name(),student.getToken(),
                        dateBeginAbsent.getText().toString(),
                        date1,date2,"","",parentNameIchar.getText().toString());

                if (testEdit.equals("0")) {
                    String key = Common.ref(IchaarActivity.this).child("StudentIchaar").child("Ichaar2").push().getKey();
                    Common.ref(IchaarActivity.this).child("StudentIchaar").child("Ichaar2").child(key).setValue(studentIchaar)
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        Toast.makeText(getApplicationContext(), "تم تسجيل الاشعار الثاني بنجاح", Toast.LENGTH_LONG).show();

                                        Common.sendNotification(student.getToken()
                                                ,"تم تسجيل لك الاشعار الثاني بالغياب يوم " +date2);

                                        for (int i=0;i<AdminActivity.parentListAll.size();i++){
                                            if (student.getId() == AdminActivity.parentListAll.get(i).getId()){
                                                Common.sendNotification(AdminActivity.parentListAll.get(i).getToken()
                                                        ,"تم تسجيل الاشعار الثاني بالغياب لإبنكم يوم " + date2);
                                                i = AdminActivity.parentListAll.size();
                                            }
                                        }

                                        Intent intent = new Intent(getApplicationContext(), StudentReportListActivity.class);
                                        intent.putExtra("TYPE", "ichaar2");
                                        startActivity(intent);
                                        finish();
                                        Common.dialog.dismiss();
                                    }
                                }
                            });
                }else {
                    // The update map holds the same keys as the Ichaar1 edit plus date2.
                    map.clear();
                    map.put("parentName",parentNameIchar.getText().toString());
                    map.put("dateBegin",dateBeginAbsent.getText().toString());
                    map.put("date1",date1);
                    map.put("date2",date2);

                    Common.ref(IchaarActivity.this).child("StudentIchaar").child("Ichaar2").
                            addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    if (snapshot.exists()){

                                        for (DataSnapshot dataSnapshot : snapshot.getChildren()){
                                            StudentIchaar i = dataSnapshot.getValue(StudentIchaar.class);
                                            // Matched on the stored date1, as in the Ichaar1 edit,
                                            // so changing the first date on screen does not stop
                                            // the record from being found.
                                            if (i.getNom().equals(student.getNom())&&
                                                    i.getPrenom().equals(student.getPrenom())&&
                                                    i.getDate1().equals(student.getDate1())){

                                                Common.ref(IchaarActivity.this).child("StudentIchaar").child("Ichaar2").child(dataSnapshot.getKey()).updateChildren(map);

                                                Toast.makeText(getApplicationContext(),"تمت عملية التعديل بنجاح",Toast.LENGTH_LONG).show();

                                                Intent intent = new Intent(getApplicationContext(), StudentReportListActivity.class);
                                                intent.putExtra("TYPE", "ichaar2");
                                                startActivity(intent);
                                                finish();
                                                break;
                                            }
                                        }

                                        Common.dialog.dismiss();
                                    }else {
                                        Common.dialog.dismiss();
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                }

                // The letter receives date1 to cite the first notice and date2 as its own date.
                createIch3ar2Pdf(IchaarActivity.this,tf,student.getNom(),student.getPrenom(),parentNameIchar.getText().toString(),
                        student.getClass_name(),dateBeginAbsent.getText().toString(),school,date1,date2);
            }
        });


        // I3daar stage: saves three dates under the I3daar node, notifies with date3, and prints a
        // letter that cites date1 and date2.
        i3daarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!AdminActivity.checkPermission2(IchaarActivity.this)){
                    requestPermission(IchaarActivity.this);
                }
                Common.dialog.show();

                studentIchaar = new StudentIchaar(student.getId(),student.getNom(),student.getPrenom(),
                        student.getClass_name(),student.getToken(),
                        dateBeginAbsent.getText().toString(),
                        date1,date2,date3,"",parentNameIchar.getText().toString());

                if (testEdit.equals("0")) {
                    String key = Common.ref(IchaarActivity.this).child("StudentIchaar").child("I3daar").push().getKey();
                    Common.ref(IchaarActivity.this).child("StudentIchaar").child("I3daar").child(key).setValue(studentIchaar)
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        Toast.makeText(getApplicationContext(), "تم تسجيل الاعذار بنجاح", Toast.LENGTH_LONG).show();

                                        Common.sendNotification(student.getToken()
                                                ,"تم تسجيل لك إعــذار يوم " +date3);

                                        for (int i=0;i<AdminActivity.parentListAll.size();i++){
                                            if (student.getId() == AdminActivity.parentListAll.get(i).getId()){
                                                Common.sendNotification(AdminActivity.parentListAll.get(i).getToken()
                                                        ,"تم تسجيل إعـــذار لإبنكم يوم " + date3);
                                                i = AdminActivity.parentListAll.size();
                                            }
                                        }

                                        Intent intent = new Intent(getApplicationContext(), StudentReportListActivity.class);
                                        intent.putExtra("TYPE", "i3daar");
                                        startActivity(intent);
                                        finish();
                                        Common.dialog.dismiss();
                                    }
                                }
                            });
                }else {
                    // The update map covers parentName, dateBegin and date1 to date3, leaving
                    // date4 untouched.
                    map.clear();
                    map.put("parentName",parentNameIchar.getText().toString());
                    map.put("dateBegin",dateBeginAbsent.getText().toString());
                    map.put("date1",date1);
                    map.put("date2",date2);
                    map.put("date3",date3);

                    Common.ref(IchaarActivity.this).child("StudentIchaar").child("I3daar").
                            addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    if (snapshot.exists()){

                                        for (DataSnapshot dataSnapshot : snapshot.getChildren()){
                                            StudentIchaar i = dataSnapshot.getValue(StudentIchaar.class);
                                            if (i.getNom().equals(student.getNom())&&
                                                    i.getPrenom().equals(student.getPrenom())&&
                                                    i.getDate1().equals(student.getDate1())){

                                                Common.ref(IchaarActivity.this).child("StudentIchaar").child("I3daar").child(dataSnapshot.getKey()).updateChildren(map);

                                                Toast.makeText(getApplicationContext(),"تمت عملية التعديل بنجاح",Toast.LENGTH_LONG).show();

                                                Intent intent = new Intent(getApplicationContext(), StudentReportListActivity.class);
                                                intent.putExtra("TYPE", "i3daar");
                                                startActivity(intent);
                                                finish();
                                                break;
                                            }
                                        }

                                        Common.dialog.dismiss();
                                    }else {
                                        Common.dialog.dismiss();
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                }

                createI3darPdf(IchaarActivity.this,tf,student.getNom(),student.getPrenom(),parentNameIchar.getText().toString(),
                        student.getClass_name(),dateBeginAbsent.getText().toString(),school,date1,date2,date3);
            }
        });


        // Chatb stage: saves all four dates, notifies with date4, and prints a letter that lists
        // the three earlier dates and is dated date4.
        chatbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!AdminActivity.checkPermission2(IchaarActivity.this)){
                    requestPermission(IchaarActivity.this);
                }
                Common.dialog.show();

                studentIchaar = new StudentIchaar(student.getId(),student.getNom(),student.getPrenom(),
                        student.getClass_name(),student.getToken(),
                        dateBeginAbsent.getText().toString(),
                        date1,date2,date3,date4,parentNameIchar.getText().toString());

                if (testEdit.equals("0")) {
                    String key = Common.ref(IchaarActivity.this).child("StudentIchaar").child("Chatb").push().getKey();
                    Common.ref(IchaarActivity.this).child("StudentIchaar").child("Chatb").child(key).setValue(studentIchaar)
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        Toast.makeText(getApplicationContext(), "تم تسجيل الشطب بنجاح", Toast.LENGTH_LONG).show();

                                        Common.sendNotification(student.getToken()
                                                ,"تم شطبكم من القوائم النهائية يوم " +date4);

                                        for (int i=0;i<AdminActivity.parentListAll.size();i++){
                                            if (student.getId() == AdminActivity.parentListAll.get(i).getId()){
                                                Common.sendNotification(AdminActivity.parentListAll.get(i).getToken()
                                                        ,"تم شطب إبنكم من القوائم النهائية يوم " + date4);
                                                i = AdminActivity.parentListAll.size();
                                            }
                                        }

                                        Intent intent = new Intent(getApplicationContext(), StudentReportListActivity.class);
                                        intent.putExtra("TYPE", "chatb");
                                        startActivity(intent);
                                        finish();
                                        Common.dialog.dismiss();
                                    }
                                }
                            });
                }else {
                    // The update map covers every stage date, so this is the only edit that can
                    // change date4.
                    map.clear();
                    map.put("parentName",parentNameIchar.getText().toString());
                    map.put("dateBegin",dateBeginAbsent.getText().toString());
                    map.put("date1",date1);
                    map.put("date2",date2);
                    map.put("date3",date3);
                    map.put("date4",date4);

                    Common.ref(IchaarActivity.this).child("StudentIchaar").child("Chatb").
                            addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    if (snapshot.exists()){

                                        for (DataSnapshot dataSnapshot : snapshot.getChildren()){
                                            StudentIchaar i = dataSnapshot.getValue(StudentIchaar.class);
                                            if (i.getNom().equals(student.getNom())&&
                                                    i.getPrenom().equals(student.getPrenom())&&
                                                    i.getDate1().equals(student.getDate1())){

                                                Common.ref(IchaarActivity.this).child("StudentIchaar").child("Chatb").child(dataSnapshot.getKey()).updateChildren(map);

                                                Toast.makeText(getApplicationContext(),"تمت عملية التعديل بنجاح",Toast.LENGTH_LONG).show();

                                                Intent intent = new Intent(getApplicationContext(), StudentReportListActivity.class);
                                                intent.putExtra("TYPE", "chatb");
                                                startActivity(intent);
                                                finish();
                                                break;
                                            }
                                        }

                                        Common.dialog.dismiss();
                                    }else {
                                        Common.dialog.dismiss();
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                }

                createChatbPdf(IchaarActivity.this,tf,student.getNom(),student.getPrenom(),parentNameIchar.getText().toString(),
                        student.getClass_name(),dateBeginAbsent.getText().toString(),school,date1,date2,date3,date4);


            }
        });




    }

    /**
     * Draws one landscape page of 842 by 594 points, writes it to a file named after the student
     * in this stage's folder, and then opens it. It reads only its parameters and Common's shared
     * fields, never this Activity's fields.
     */
    public static void createIch3ar1Pdf(Context context,Typeface typeface,String nom,String prenom,
                                         String parentNameIchar,String className,String dateBeginAbsent,
                                         School school,String date) {

        PdfDocument pdfDocument = new PdfDocument();
        Paint paint = new Paint();

        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(842, 594, 1).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);

        Canvas canvas = page.getCanvas();
        paint.setTypeface(typeface);
        // Common.entete2 draws onto the canvas first, at size 13, before the addressee line at y
        // 140.
        Common.entete2(paint,canvas,13,context);

        // The addressee line joins the student's nom with the parent name typed on the screen.
        Common.addParagraphLeft2(paint,canvas ,15,"إلى السيد(ة):  "
                + nom + "  " + parentNameIchar  ,40,140,460,140);

        // The title uses size 25, against 13 for the body lines.
        Common.addParagraphCenter2(paint,canvas , 25,"الإشعار الأول بالغياب",206,190,635,190);


        // Body lines step down by 20 (240, 260, 280 and so on). Inserting a line means shifting
        // the y values of every line after it.
        Common.addParagraphRight2(paint,canvas , 13
                ,"بناء على القرار الوزاري رقم : 833 المؤرخ في 13 - 11 - 1991 والمتعلق بمواظبة",400,240,822,240);
        Common.addParagraphRight2(paint,canvas , 13
                ,"التلاميذ في المؤسسات التعليمية ولا سيما  المادة  21  منه",400,260,822,260);
        Common.addParagraphRight2(paint,canvas , 13
                ,"يؤسفني أن أنهي  إلى علمكم بأن إبنكم  :  "+ nom +" "+ prenom,400,280,822,280);
        Common.addParagraphRight2(paint,canvas , 13
                ,"المتمدرس بقسم :  " + className,400,300,822,300);
        // The start date is printed exactly as the field showed it.
        Common.addParagraphRight2(paint,canvas , 13
                ," قد تغيب عن الدراسة منذ :  "+dateBeginAbsent+" إلى غاية اليوم ",400,320,822,320);
        Common.addParagraphRight2(paint,canvas , 13
                ,"لذى  نطلب  منكم  الحضور  إلى  المؤسسة  لتبرير  الغياب  فور  استلامكم  هذا  " ,400,340,822,340);
        Common.addParagraphRight2(paint,canvas , 13
                ,"  الإشعار.",400,360,822,360);



        // The closing line joins getSchoolBaladia() with the letter date, which for this stage is
        // date1.
        Common.addParagraphLeft2(paint,canvas , 13,school.getSchoolBaladia() + "    في      " + date,60,430,480,430);
        Common.addParagraphCenter2(paint,canvas , 13,"المديــر(ة)",110,450,550,450);






        // finishPage has to come before writeTo, which does not accept a document with a page
        // still open.
        pdfDocument.finishPage(page);




        // The folder name given here is passed again to openPdf below. The file is built on
        // Common.folder2, which is read right after this call.
        Common.createFolder(context,"الإشعار الأول");

        // One file per student per stage: a later letter for the same nom and prenom in this
        // folder replaces the earlier one, because FileOutputStream truncates an existing file.
        File file = new File(Common.folder2, nom+" "+prenom+".pdf");

        try {


            // On IOException the toast and openPdf are skipped. The document is still closed after
            // the try block.
            pdfDocument.writeTo(new FileOutputStream(file));
            Toast.makeText(context, "PDF saved successfully", Toast.LENGTH_SHORT).show();
            Common.openPdf(context,"الإشعار الأول",nom+" "+prenom);
        } catch (IOException e) {
            e.printStackTrace();

        }
        // Close the PDF document and release resources
        pdfDocument.close();
    }
    /**
     * Same layout as the first letter plus a reference line citing date1 at y 240. That line
     * pushes every later body line down by 20. The closing line uses date2.
     */
    public static void createIch3ar2Pdf(Context context,Typeface typeface,String nom,String prenom,
                                         String parentNameIchar,String className,String dateBeginAbsent,
                                         School school,String date1,String date2) {

        PdfDocument pdfDocument = new PdfDocument();
        Paint paint = new Paint();

        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(842, 594, 1).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);

        Canvas canvas = page.getCanvas();
        paint.setTypeface(typeface);
        Common.entete2(paint,canvas,13,context);

        Common.addParagraphLeft2(paint,canvas ,15,"إلى السيد(ة):  "
                + nom + "  " + parentNameIchar  ,40,140,460,140);

        Common.addParagraphCenter2(paint,canvas , 25,"الإشعار الثاني بالغياب",206,190,635,190);

        // date1 is appended after a wide run of spaces on the reference line.
        Common.addParagraphRight2(paint,canvas , 13
                ,"المرجع  :   الإشعار الأول بتاريخ       " + date1,400,240,822,240);
        Common.addParagraphRight2(paint,canvas , 13
                ,"بناء على القرار الوزاري رقم : 833 المؤرخ في 13 - 11 - 1991 والمتعلق بمواظبة",400,260,822,260);
        Common.addParagraphRight2(paint,canvas , 13
                ,"التلاميذ في المؤسسات التعليمية ولا سيما  المادة  21  منه",400,280,822,280);
        Common.addParagraphRight2(paint,canvas , 13
                ,"يؤسفني أن أنهي  إلى علمكم بأن إبنكم  :  "+ nom +" "+ prenom,400,300,822,300);
        Common.addParagraphRight2(paint,canvas , 13
                ,"المتمدرس بقسم :  " + className,400,320,822,320);
        Common.addParagraphRight2(paint,canvas , 13
                ," قد تغيب عن الدراسة منذ :  "+dateBeginAbsent+" إلى غاية اليوم ",400,340,822,340);
        Common.addParagraphRight2(paint,canvas , 13
                ,"لذى  نطلب  منكم  الحضور  إلى  المؤسسة  لتبرير  الغياب  فور  استلامكم  هذا  " ,400,360,822,360);
        Common.addParagraphRight2(paint,canvas , 13
                ,"  الإشعار.",400,380,822,380);


        // The closing line sits at y 440 instead of 430 because the body now ends at 380.
        Common.addParagraphLeft2(paint,canvas , 13,school.getSchoolBaladia() + "    في      " + date2,60,440,480,440);
        Common.addParagraphCenter2(paint,canvas , 13,"المديــر(ة)",110,460,550,460);






        pdfDocument.finishPage(page);




        // The second notice uses its own folder name, so its file does not replace a first-notice
        // file for the same student.
        Common.createFolder(context,"الإشعار الثاني");

        File file = new File(Common.folder2, nom+" "+prenom+".pdf");

        try {


            pdfDocument.writeTo(new FileOutputStream(file));
            Toast.makeText(context, "PDF saved successfully", Toast.LENGTH_SHORT).show();
            Common.openPdf(context,"الإشعار الثاني",nom+" "+prenom);
        } catch (IOException e) {
            e.printStackTrace();

        }
        // Close the PDF document and release resources
        pdfDocument.close();
    }
    /**
     * Letter that cites date1 and date2 on two reference lines, is dated date3, and is saved in
     * its own folder.
     */
    public static void createI3darPdf(Context context,Typeface typeface,String nom,String prenom,
                                         String parentNameIchar,String className,String dateBeginAbsent,
                                         School school,String date1,String date2,String date3) {

        PdfDocument pdfDocument = new PdfDocument();
        Paint paint = new Paint();

        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(842, 594, 1).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);

        Canvas canvas = page.getCanvas();
        paint.setTypeface(typeface);
        Common.entete2(paint,canvas,13,context);

        Common.addParagraphLeft2(paint,canvas ,15,"إلى السيد(ة):  "
                + nom + "  " + parentNameIchar  ,40,140,460,140);

        Common.addParagraphCenter2(paint,canvas , 25,"إعــــــــــــذار",206,190,635,190);

        Common.addParagraphRight2(paint,canvas , 13
                ,"   المرجع  : - الإشعار الأول بتاريخ "+date1,400,240,822,240);
        // The second reference line is indented with spaces so it lines up under the first.
        Common.addParagraphRight2(paint,canvas , 13
                ,"              - الإشعار الثاني بتاريخ "+date2,400,260,822,260);
        Common.addParagraphRight2(paint,canvas , 13
                ,"بناء على الإشعار الأول والثاني المشار إليهما في المرجع أعلاه، الرجاء منكم",400,280,822,280);
        Common.addParagraphRight2(paint,canvas , 13
                ,"الحضور إلى المؤسسة لتبرير غياب إبنكم: "+ nom +" "+ prenom,400,300,822,300);
        Common.addParagraphRight2(paint,canvas , 13
                ,"المتمدرس بقسم :  " + className,400,320,822,320);
        Common.addParagraphRight2(paint,canvas , 13
                ,"والذي تغيب عن الدراسة منذ: "+dateBeginAbsent+" إلى غاية اليوم ",400,340,822,340);
        Common.addParagraphRight2(paint,canvas , 13
                ,"نحيطكم علما أن عدم الرد سيعرض إبنكم إلى الشطب نهائيا من قوائم التلاميذ",400,360,822,360);
        Common.addParagraphRight2(paint,canvas , 13
                ,"بعد خمسة عشر ( 15 ) يوما ابتداء من تاريخ إرسال هذا الإعذار  ",400,380,822,380);


        // No spaces separate the getSchoolBaladia() value from the following word here, unlike the
        // two notice letters.
        Common.addParagraphLeft2(paint,canvas , 13,school.getSchoolBaladia() + "في   " + date3,60,440,480,440);
        Common.addParagraphCenter2(paint,canvas , 13,"المديــر(ة)",110,460,550,460);






        pdfDocument.finishPage(page);




        // The I3daar letters get a folder of their own, separate from the two notice folders.
        Common.createFolder(context,"الإعذارات");

        File file = new File(Common.folder2, nom+" "+prenom+".pdf");

        try {


            pdfDocument.writeTo(new FileOutputStream(file));
            Toast.makeText(context, "PDF saved successfully", Toast.LENGTH_SHORT).show();
            Common.openPdf(context,"الإعذارات",nom+" "+prenom);
        } catch (IOException e) {
            e.printStackTrace();

        }
        // Close the PDF document and release resources
        pdfDocument.close();
    }
    /**
     * Final letter: it lists date1 to date3 as numbered lines, names the start date and class, and
     * is dated date4.
     */
    public static void createChatbPdf(Context context,Typeface typeface,String nom,String prenom,
                                         String parentNameIchar,String className,String dateBeginAbsent,
                                         School school,String date1,String date2,String date3,String date4) {

        PdfDocument pdfDocument = new PdfDocument();
        Paint paint = new Paint();

        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(842, 594, 1).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);

        Canvas canvas = page.getCanvas();
        paint.setTypeface(typeface);
        Common.entete2(paint,canvas,13,context);

        Common.addParagraphLeft2(paint,canvas ,15,"إلى السيد(ة):  "
                + nom + "  " + parentNameIchar  ,40,140,460,140);

        Common.addParagraphCenter2(paint,canvas , 25,"الشطب  من  القائمة  الإسمية",206,190,635,190);

        Common.addParagraphRight2(paint,canvas , 13
                ,"بناء على القرار الوزاري رقم: 833 المؤرخ في 13-11-1991 والمتعلق بمواظبة",400,240,822,240);
        Common.addParagraphRight2(paint,canvas , 13
                ,"التلاميذ في المؤسسات التعليمية ولا سيما المادة 21 منه وبعد المراسلات التالية:",400,260,822,260);
        // Each earlier stage date is printed as given, so an empty string leaves its line without
        // a date.
        Common.addParagraphRight2(paint,canvas , 13
                ,"1 - الإشعار الأول بتاريخ: "+date1,400,280,822,280);
        Common.addParagraphRight2(paint,canvas , 13
                ,"2 - الإشعار الثاني بتاريخ: "+date2,400,300,822,300);
        Common.addParagraphRight2(paint,canvas , 13
                ,"3 - الإعـــذار بتاريخ: "+date3,400,320,822,320);

        Common.addParagraphRight2(paint,canvas , 13
                ,"و نظرا  لإنقطاع  إبنكم  "+nom +" "+prenom +" بتاريخ "+dateBeginAbsent ,400,340,822,340);
        Common.addParagraphRight2(paint,canvas , 13
                ,"من قسم: "+className+"عن الدراسة ولعدم استجابتكم لكل هذه المراسلات " ,400,360,822,360);

        // y 380 is skipped, leaving a blank line before this closing sentence at 400.
        Common.addParagraphRight2(paint,canvas , 13
                ,"- فإنه تم شطب إبنكم من قوائم المؤسسة إبتدا من تاريخ هذه المراسلة." ,400,400,822,400);


        Common.addParagraphLeft2(paint,canvas , 13,school.getSchoolBaladia() + "في   " + date4,60,440,480,440);
        Common.addParagraphCenter2(paint,canvas , 13,"المديــر(ة)",110,460,550,460);






        pdfDocument.finishPage(page);




        // The Chatb letters are saved in their own folder and opened from it by name below.
        Common.createFolder(context,"الشطب");

        File file = new File(Common.folder2, nom+" "+prenom+".pdf");

        try {


            pdfDocument.writeTo(new FileOutputStream(file));
            Toast.makeText(context, "PDF saved successfully", Toast.LENGTH_SHORT).show();
            Common.openPdf(context,"الشطب",nom+" "+prenom);
        } catch (IOException e) {
            e.printStackTrace();

        }
        // Close the PDF document and release resources
        pdfDocument.close();
    }

    /**
     * The toolbar's up arrow (android.R.id.home) finishes this screen. Every item is still passed
     * on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    /**
     * Asks for storage access in the way the Android version needs and returns at once. On Android
     * 11 (R) and later it opens the all-files-access settings page through
     * storageActivityResultLauncher. Below R it shows the runtime prompt for reading and writing
     * external storage, tagged with Common.STORAGE_PERMISSION_CODE.
     */
    public void requestPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                // The package URI points the settings page at this app's own entry.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                storageActivityResultLauncher.launch(intent);
            } catch (Exception e) {
                // Used when the app-specific page cannot be launched. This intent has no package
                // data, so it opens the general list of apps for that access.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                storageActivityResultLauncher.launch(intent);
            }
        } else {
            //Android is below 11(R)
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                    }, Common.STORAGE_PERMISSION_CODE);
        }
    }
    {
        // Registered in an instance initializer, which runs during construction, before the
        // Activity reaches the started state. registerForActivityResult requires that timing.
        storageActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // The result of isExternalStorageManager is not kept. Access is
                            // checked again through AdminActivity.checkPermission2 on the next
                            // button press.
                            Environment.isExternalStorageManager();
                        }
                    }
                });
    }
}
