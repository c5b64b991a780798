/*
 * Shows the teacher records stored under TeacherAttendance/<date> for a chosen date and period,
 * and exports them as PDF letters. Picking a date or a spinner entry each runs a one-shot read of
 * that node and filters its children by the selected period. Each accepted child key is then
 * matched against AdminActivity.teacherListAll, which copies the hour values, date and weekday
 * onto those shared Teacher objects, and the results are listed through
 * TeacherShowAttendanceAdapter. find() must run first, because it binds the views, sets today's
 * date and points teacherShowAttendanceRef at that date's node. The two static PDF builders work
 * only from their arguments and Common helpers, and the buttons pass them the last merged list and
 * date.
 */
package com.RalteTec.view.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.adapter.TeacherShowAttendanceAdapter;
import com.RalteTec.model.School;
import com.RalteTec.model.Teacher;
import com.RalteTec.view.activity.AdminActivity;
import com.RalteTec.view.activity.InternetReceiver;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the state of the last read in instance lists and in a few static fields, so each new read
 * clears the lists before it fills them again.
 */
public class TeacherShowAttendanceFragment extends Fragment {

    private View view;
    private RecyclerView teacherShowAttendanceRV;
    private TeacherShowAttendanceAdapter teacherShowAttendanceAdapter;
    /**
     * day is the weekday name taken from Common.days for the selected date. selectedPeriod is the
     * spinner's current label and stays null until the spinner reports a selection; the date
     * handler compares it with equals, so it depends on that first report.
     */
    private String day,month2,selectedPeriod;
    /**
     * teacherList holds the records that passed the period filter, in snapshot order.
     */
    private List<Teacher> teacherList = new ArrayList<>();
    /**
     * teacherList2 holds the matching objects from AdminActivity.teacherListAll, not copies. It is
     * the list shown by the adapter and handed to both PDF builders.
     */
    private List<Teacher> teacherList2 = new ArrayList<>();
    /**
     * teacherListAbsentId holds the snapshot key of each record at the same index as teacherList,
     * because both lists are always appended together. The matching loop relies on this pairing.
     */
    private List<String> teacherListAbsentId = new ArrayList<>();
    private Button teacherIstifsarBTN, teacherKhasmBTN;
    /**
     * Static, and moved to a new date node each time a date is picked. The spinner handler reads
     * whichever node it points at.
     */
    public static DatabaseReference teacherShowAttendanceRef;
    private String[] periodList;
    private ImageButton teacherDateBtnShow;
    private Spinner teacherPeriodShowAttendanceSP;
    /**
     * Shown only when the last read accepted at least one record.
     */
    public static LinearLayout istifsarLL;
    private EditText teacherDateShowET;
    private TextView teacherperiodTV;
    private School school;
    /**
     * The date text in d-M-yyyy form, with no leading zeros. It is used as the child key, the PDF
     * file name and the printed date.
     */
    public static String date;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_teacher_show_attendance, container, false);

        // On this status only a notice appears; the rest of the setup still runs.
        if (InternetReceiver.status.equals("disconnected")) {
            Toast.makeText(getContext(), "أنت الآن في وضع عدم الإتصال بالانترنت", Toast.LENGTH_SHORT).show();
        }

        // Must come before the listeners below, which use the views and the reference it sets.
        find();

        teacherDateBtnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int mDay , mMonth , mYear ;

                // A new DatePicker starts at the current date, so its day, month and year make the
                // dialog open on today.
                DatePicker datePicker = new DatePicker(getContext());
                mDay = datePicker.getDayOfMonth();
                mMonth = datePicker.getMonth();
                mYear = datePicker.getYear();

                Common.datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based, hence +1. For example, dayOfMonth 5
                        // and month 2 write "5-3-" followed by the year, the same shape that
                        // find() produces with "d-M-yyyy".
                        teacherDateShowET.setText(dayOfMonth + "-" + (month+1) + "-" + year);
                        date = teacherDateShowET.getText().toString();
                        try {
                            // If parsing fails, Common.selectedDate keeps its previous value, and the weekday
                            // below is taken from that older date.
                            Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Common.calendar is shared. Its time is replaced here before the weekday
                        // is read.
                        Common.calendar.setTime(Common.selectedDate);
                        month2 = Common.calendar.getDisplayName(Calendar.MONTH, Calendar.LONG , Locale.getDefault());
                        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives
                        // index 0 to 6. Common.days must therefore hold seven names starting with
                        // Sunday.
                        day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK)-1];
                        // Shown before the read and dismissed in both branches of onDataChange.
                        Common.dialog.show();
                        // Points the shared reference at the picked date's node, so later spinner
                        // changes read that same date.
                        teacherShowAttendanceRef = Common.ref(getContext()).child("TeacherAttendance").child(date);
                        // Clears all three lists so the previous date's results are not mixed into
                        // this read.
                        teacherList.clear();
                        teacherList2.clear();
                        teacherListAbsentId.clear();

                        // A single read: the listener fires once and is not kept attached.
                        teacherShowAttendanceRef.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                if (dataSnapshot.exists()) {

                                    // Shown for every filter here; the unfiltered case hides it
                                    // again further down.
                                    teacherperiodTV.setVisibility(View.VISIBLE);

                                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                                        Teacher teacherDTO = postSnapshot.getValue(Teacher.class);
                                        // The unfiltered label accepts every child, whatever its
                                        // hour values hold.
                                        if (selectedPeriod.equals("اختر الفترة")) {
                                            teacherList.add(teacherDTO);
                                            teacherListAbsentId.add(postSnapshot.getKey());
                                        } else if (selectedPeriod.equals("صباحا")) {
                                            // Morning accepts a record when any of H1 to H4 equals
                                            // "2". For example, a record with only H3 = "2" passes
                                            // the morning filter and "الحصة 3", but not the
                                            // evening filter.
                                            if (teacherDTO.getH1().equals("2") || teacherDTO.getH2().equals("2") || teacherDTO.getH3().equals("2") ||teacherDTO.getH4().equals("2")) {
                                                teacherList.add(teacherDTO);
                                                teacherListAbsentId.add(postSnapshot.getKey());
                                            }
                                        } else if (selectedPeriod.equals("مساء")) {
                                            // Evening checks H5 to H8 in the same way.
                                            if (teacherDTO.getH5().equals("2") || teacherDTO.getH6().equals("2") || teacherDTO.getH7().equals("2") ||teacherDTO.getH8().equals("2")) {
                                                teacherList.add(teacherDTO);
                                                teacherListAbsentId.add(postSnapshot.getKey());
                                            }
                                        } else if (selectedPeriod.equals("الحصة 1")) {
                                            // Each single-period label N checks only the matching
                                            // field HN.
                                            if (teacherDTO.getH1().equals("2")) {
                                                teacherList.add(teacherDTO);
                                                teacherListAbsentId.add(postSnapshot.getKey());
                                            }
                                        } else if (selectedPeriod.equals("الحصة 2")) {
                                            if (teacherDTO.getH2().equals("2")) {
                                                teacherList.add(teacherDTO);
                                                teacherListAbsentId.add(postSnapshot.getKey());
                                            }
                                        } else if (selectedPeriod.equals("الحصة 3")) {
                                            if (teacherDTO.getH3().equals("2")) {
                                                teacherList.add(teacherDTO);
                                                teacherListAbsentId.add(postSnapshot.getKey());
                                            }
                                        } else if (selectedPeriod.equals("الحصة 4")) {
                                            if (teacherDTO.getH4().equals("2")) {
                                                teacherList.add(teacherDTO);
                                                teacherListAbsentId.add(postSnapshot.getKey());
                                            }
                                        } else if (selectedPeriod.equals("الحصة 5")) {
                                            if (teacherDTO.getH5().equals("2")) {
                                                teacherList.add(teacherDTO);
                                                teacherListAbsentId.add(postSnapshot.getKey());
                                            }
                                        } else if (selectedPeriod.equals("الحصة 6")) {
                                            if (teacherDTO.getH6().equals("2")) {
                                                teacherList.add(teacherDTO);
                                                teacherListAbsentId.add(postSnapshot.getKey());
                                            }
                                        } else if (selectedPeriod.equals("الحصة 7")) {
                                            if (teacherDTO.getH7().equals("2")) {
                                                teacherList.add(teacherDTO);
                                                teacherListAbsentId.add(postSnapshot.getKey());
                                            }
                                        } else if (selectedPeriod.equals("الحصة 8")) {
                                            if (teacherDTO.getH8().equals("2")) {
                                                teacherList.add(teacherDTO);
                                                teacherListAbsentId.add(postSnapshot.getKey());
                                            }
                                        }
                                    }
                                    // Visibility follows only whether any record passed the
                                    // filter, not whether it later matched a teacher.
                                    if (teacherList.size() == 0) {
                                        istifsarLL.setVisibility(View.GONE);
                                    } else {
                                        istifsarLL.setVisibility(View.VISIBLE);
                                    }

                                    // For each accepted key, scans teacherListAll for a teacher
                                    // whose id, printed by Double.toString with "." replaced by
                                    // "-", equals that key. An id of 12 becomes "12.0" and then
                                    // "12-0". Keys with no match add nothing, so teacherList2 can
                                    // end up shorter than teacherList.
                                    for (int i = 0; i < teacherListAbsentId.size(); i++) {
                                        for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                            if (Double.toString(AdminActivity.teacherListAll.get(j).getId()).replace(".","-").equals(teacherListAbsentId.get(i))) {
                                                // Writes onto the shared objects in
                                                // AdminActivity.teacherListAll. The values stay
                                                // there after this screen closes, until the next
                                                // read overwrites them.
                                                AdminActivity.teacherListAll.get(j).setH1(teacherList.get(i).getH1());
                                                AdminActivity.teacherListAll.get(j).setH2(teacherList.get(i).getH2());
                                                AdminActivity.teacherListAll.get(j).setH3(teacherList.get(i).getH3());
                                                AdminActivity.teacherListAll.get(j).setH4(teacherList.get(i).getH4());
                                                AdminActivity.teacherListAll.get(j).setH5(teacherList.get(i).getH5());
                                                AdminActivity.teacherListAll.get(j).setH6(teacherList.get(i).getH6());
                                                AdminActivity.teacherListAll.get(j).setH7(teacherList.get(i).getH7());
                                                AdminActivity.teacherListAll.get(j).setH8(teacherList.get(i).getH8());
                                                AdminActivity.teacherListAll.get(j).setEchlon(teacherList.get(i).getEchlon());
                                                // Stamps each matched teacher with the current date
                                                // text and weekday name.
                                                AdminActivity.teacherListAll.get(j).setDateAbs(date); AdminActivity.teacherListAll.get(j).setDay(day);
                                                teacherList2.add(AdminActivity.teacherListAll.get(j));
                                                // stop searching once the teacher is found
                                                j = AdminActivity.teacherListAll.size();
                                            }
                                        }
                                    }

                                    // The first chain sets the heading and adapter for the
                                    // unfiltered, morning and evening labels. Any other label only
                                    // gets the heading "غيابات " followed by the label here; its
                                    // adapter comes from the second chain.
                                    if (selectedPeriod.equals("اختر الفترة")) {
                                        teacherperiodTV.setVisibility(View.GONE);
                                        // The unfiltered case hides the heading and passes 1 and 0
                                        // to the adapter. Morning passes 3 and 1, and evening
                                        // passes 4 and 1.
                                        teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(), teacherList2, 1, 0, day , "A");
                                    } else if (selectedPeriod.equals("صباحا")) {
                                        teacherperiodTV.setText("غيابات الفترة الصباحية");
                                        teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(), teacherList2, 3, 1, day , "A");
                                    } else if (selectedPeriod.equals("مساء")) {
                                        teacherperiodTV.setText("غيابات الفترة المسائية");
                                        teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(), teacherList2, 4, 1, day , "A");
                                    } else {
                                        teacherperiodTV.setText("غيابات " + selectedPeriod);
                                    }
                                    // Each single-period label N passes 1 and N to the adapter.
                                    if (selectedPeriod.equals("الحصة 1")) {
                                        teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(), teacherList2, 1, 1, day , "A");
                                    } else if (selectedPeriod.equals("الحصة 2")) {
                                        teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(), teacherList2, 1, 2, day , "A");
                                    } else if (selectedPeriod.equals("الحصة 3")) {
                                        teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(), teacherList2, 1, 3, day , "A");
                                    } else if (selectedPeriod.equals("الحصة 4")) {
                                        teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(), teacherList2, 1, 4, day , "A");
                                    } else if (selectedPeriod.equals("الحصة 5")) {
                                        teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(), teacherList2, 1, 5, day , "A");
                                    } else if (selectedPeriod.equals("الحصة 6")) {
                                        teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(), teacherList2, 1, 6, day , "A");
                                    } else if (selectedPeriod.equals("الحصة 7")) {
                                        teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(), teacherList2, 1, 7, day , "A");
                                    } else if (selectedPeriod.equals("الحصة 8")) {
                                        teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(), teacherList2, 1, 8, day , "A");
                                    }
                                    // A new layout manager and adapter are installed on every
                                    // read, rather than reusing the old ones.
                                    teacherShowAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                                    teacherShowAttendanceAdapter.notifyDataSetChanged();
                                    teacherShowAttendanceRV.setAdapter(teacherShowAttendanceAdapter);

                                    // Dismissed only after the list has been installed.
                                    Common.dialog.dismiss();
                                } else {
                                    // If the date node has no data, an adapter over the list just
                                    // cleared is installed, so the list shows empty. istifsarLL
                                    // is hidden, and the heading keeps whatever visibility it had
                                    // before.
                                    istifsarLL.setVisibility(View.GONE);
                                    teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(), teacherList2, 1, 0, day , "A");
                                    teacherShowAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                                    teacherShowAttendanceAdapter.notifyDataSetChanged();
                                    teacherShowAttendanceRV.setAdapter(teacherShowAttendanceAdapter);
                                    Toast.makeText(getContext(), "لا يوجد غيابات", Toast.LENGTH_SHORT).show();
                                    Common.dialog.dismiss();
                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {
                            }
                        });
                    }
                }, mYear, mMonth, mDay);
                // Nothing else changes until a date is set. Cancelling the dialog leaves the date,
                // reference and lists as they were.
                Common.datePickerDialog.show();
            }
        });

        // A Spinner also reports its initial selection, so this runs a first load for the date set
        // in find() with the first label.
        teacherPeriodShowAttendanceSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Kept in the field so that a later date pick filters with the same label.
                selectedPeriod = parent.getItemAtPosition(position).toString();
                teacherList.clear();
                teacherList2.clear();
                teacherListAbsentId.clear();
                Common.dialog.show();
                // Reads the node currently held in teacherShowAttendanceRef: today's node from
                // find(), or the last date picked.
                teacherShowAttendanceRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {

                            teacherperiodTV.setVisibility(View.VISIBLE);

                            for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                                Teacher teacherDTO = postSnapshot.getValue(Teacher.class);
                                // Uses the same filter as the date handler. Any change to one
                                // chain has to be made in the other as well.
                                if (selectedPeriod.equals("اختر الفترة")) {
                                    teacherList.add(teacherDTO);
                                    teacherListAbsentId.add(postSnapshot.getKey());
                                } else if (selectedPeriod.equals("صباحا")) {
                                    if (teacherDTO.getH1().equals("2") || teacherDTO.getH2().equals("2") || teacherDTO.getH3().equals("2") ||teacherDTO.getH4().equals("2")) {
                                        teacherList.add(teacherDTO);
                                        teacherListAbsentId.add(postSnapshot.getKey());
                                    }
                                } else if (selectedPeriod.equals("مساء")) {
                                    if (teacherDTO.getH5().equals("2") || teacherDTO.getH6().equals("2") || teacherDTO.getH7().equals("2") ||teacherDTO.getH8().equals("2")) {
                                        teacherList.add(teacherDTO);
                                        teacherListAbsentId.add(postSnapshot.getKey());
                                    }
                                } else if (selectedPeriod.equals("الحصة 1")) {
                                    if (teacherDTO.getH1().equals("2")) {
                                        teacherList.add(teacherDTO);
                                        teacherListAbsentId.add(postSnapshot.getKey());
                                    }
                                } else if (selectedPeriod.equals("الحصة 2")) {
                                    if (teacherDTO.getH2().equals("2")) {
                                        teacherList.add(teacherDTO);
                                        teacherListAbsentId.add(postSnapshot.getKey());
                                    }
                                } else if (selectedPeriod.equals("الحصة 3")) {
                                    if (teacherDTO.getH3().equals("2")) {
                                        teacherList.add(teacherDTO);
                                        teacherListAbsentId.add(postSnapshot.getKey());
                                    }
                                } else if (selectedPeriod.equals("الحصة 4")) {
                                    if (teacherDTO.getH4().equals("2")) {
                                        teacherList.add(teacherDTO);
                                        teacherListAbsentId.add(postSnapshot.getKey());
                                    }
                                } else if (selectedPeriod.equals("الحصة 5")) {
                                    if (teacherDTO.getH5().equals("2")) {
                                        teacherList.add(teacherDTO);
                                        teacherListAbsentId.add(postSnapshot.getKey());
                                    }
                                } else if (selectedPeriod.equals("الحصة 6")) {
                                    if (teacherDTO.getH6().equals("2")) {
                                        teacherList.add(teacherDTO);
                                        teacherListAbsentId.add(postSnapshot.getKey());
                                    }
                                } else if (selectedPeriod.equals("الحصة 7")) {
                                    if (teacherDTO.getH7().equals("2")) {
                                        teacherList.add(teacherDTO);
                                        teacherListAbsentId.add(postSnapshot.getKey());
                                    }
                                } else if (selectedPeriod.equals("الحصة 8")) {
                                    if (teacherDTO.getH8().equals("2")) {
                                        teacherList.add(teacherDTO);
                                        teacherListAbsentId.add(postSnapshot.getKey());
                                    }
                                }
                            }
                            // Same visibility rule as in the date handler.
                            if (teacherList.size() == 0) {
                                istifsarLL.setVisibility(View.GONE);
                            } else {
                                istifsarLL.setVisibility(View.VISIBLE);
                            }

                            // Same id-to-key matching as in the date handler. It writes the
                            // current date and day onto the shared teacher objects again.
                            for (int i = 0; i < teacherListAbsentId.size(); i++) {
                                for (int j = 0; j < AdminActivity.teacherListAll.size(); j++) {
                                    if (Double.toString(AdminActivity.teacherListAll.get(j).getId()).replace(".","-").equals(teacherListAbsentId.get(i))) {
                                        AdminActivity.teacherListAll.get(j).setH1(teacherList.get(i).getH1());
                                        AdminActivity.teacherListAll.get(j).setH2(teacherList.get(i).getH2());
                                        AdminActivity.teacherListAll.get(j).setH3(teacherList.get(i).getH3());
                                        AdminActivity.teacherListAll.get(j).setH4(teacherList.get(i).getH4());
                                        AdminActivity.teacherListAll.get(j).setH5(teacherList.get(i).getH5());
                                        AdminActivity.teacherListAll.get(j).setH6(teacherList.get(i).getH6());
                                        AdminActivity.teacherListAll.get(j).setH7(teacherList.get(i).getH7());
                                        AdminActivity.teacherListAll.get(j).setH8(teacherList.get(i).getH8());
                                        AdminActivity.teacherListAll.get(j).setEchlon(teacherList.get(i).getEchlon());
                                        AdminActivity.teacherListAll.get(j).setDateAbs(date); AdminActivity.teacherListAll.get(j).setDay(day);
                                        teacherList2.add(AdminActivity.teacherListAll.get(j));
                                        // stop searching once the teacher is found
                                        j = AdminActivity.teacherListAll.size();
                                    }
                                }
                            }

                            // Same two-chain adapter choice as in the date handler.
                            if (selectedPeriod.equals("اختر الفترة")) {
                                teacherperiodTV.setVisibility(View.GONE);
                                teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(), teacherList2, 1, 0, day , "A");
                            } else if (selectedPeriod.equals("صباحا")) {
                                teacherperiodTV.setText("غيابات الفترة الصباحية");
                                teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(), teacherList2, 3, 1, day , "A");
                            } else if (selectedPeriod.equals("مساء")) {
                                teacherperiodTV.setText("غيابات الفترة المسائية");
                                teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(), teacherList2, 4, 1, day , "A");
                            } else {
                                teacherperiodTV.setText("غيابات " + selectedPeriod);
                            }
                            if (selectedPeriod.equals("الحصة 1")) {
                                teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(), teacherList2, 1, 1, day , "A");
                            } else if (selectedPeriod.equals("الحصة 2")) {
                                teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(), teacherList2, 1, 2, day , "A");
                            } else if (selectedPeriod.equals("الحصة 3")) {
                                teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(), teacherList2, 1, 3, day , "A");
                            } else if (selectedPeriod.equals("الحصة 4")) {
                                teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(), teacherList2, 1, 4, day , "A");
                            } else if (selectedPeriod.equals("الحصة 5")) {
                                teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(), teacherList2, 1, 5, day , "A");
                            } else if (selectedPeriod.equals("الحصة 6")) {
                                teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(), teacherList2, 1, 6, day , "A");
                            } else if (selectedPeriod.equals("الحصة 7")) {
                                teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(), teacherList2, 1, 7, day , "A");
                            } else if (selectedPeriod.equals("الحصة 8")) {
                                teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(), teacherList2, 1, 8, day , "A");
                            }
                            teacherShowAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                            teacherShowAttendanceAdapter.notifyDataSetChanged();
                            teacherShowAttendanceRV.setAdapter(teacherShowAttendanceAdapter);

                            // The dialog shown before the read is dismissed here.
                            Common.dialog.dismiss();
                        } else {
                            // An empty node leaves an empty list and shows a notice, and
                            // istifsarLL is hidden.
                            istifsarLL.setVisibility(View.GONE);
                            teacherShowAttendanceAdapter = new TeacherShowAttendanceAdapter(getContext(), teacherList2, 1, 0, day , "A");
                            teacherShowAttendanceRV.setLayoutManager(new LinearLayoutManager(getContext()));
                            teacherShowAttendanceAdapter.notifyDataSetChanged();
                            teacherShowAttendanceRV.setAdapter(teacherShowAttendanceAdapter);
                            Toast.makeText(getContext(), "لا يوجد غيابات", Toast.LENGTH_SHORT).show();
                            Common.dialog.dismiss();
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Builds one letter per entry in teacherList2. With select "all" the file is named after
        // the date, and date is passed as both month and date, so the request line and the
        // signature line both print the date text.
        teacherIstifsarBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AdminActivity.checkPermission2(getContext())) {
                    AdminActivity.requestPermission(getContext());
                }
                try {
                    // An IOException, for example when the file cannot be opened, is printed and
                    // the handler goes on.
                    createTeacherIstifsarPdf(teacherList2 , date , getContext() , "all" , school , date , "0");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Opens by folder name and date, matching the folder and the date.pdf file name
                // that the builder writes with select "all".
                Common.openPdf(getContext() , "الإستفسارات" , date);
            }
        });

        // Same flow as the other button, but it builds the other letter type into its own folder.
        teacherKhasmBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AdminActivity.checkPermission2(getContext())) {
                    AdminActivity.requestPermission(getContext());
                }
                try {
                    // Passes "0" as PdfKey, which selects the full sentence with the date
                    // appended.
                    createTeacherKhasmPdf(teacherList2 , date , getContext() , "all" , school , date , "0");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The folder name given here matches the one createTeacherKhasmPdf creates.
                Common.openPdf(getContext() , "اشعارات بالخصم" , date);
            }
        });

        return view;
    }

    /**
     * Binds the views, loads the school, sets today's date and weekday, points the reference at
     * today's node and fills the spinner. It must run before the handlers are attached.
     */
    private void find() {
        ResourcesCompat.getFont(getContext(), R.font.a);
        // The school supplies the municipality name printed on both letter types.
        school = Common.saveUser.getSchool(getContext());
        teacherShowAttendanceRef = Common.ref(getContext()).child("TeacherAttendance");
        // Runs before either handler can show Common.dialog.
        Common.Dialog(getContext(), "يرجى الانتظار...");
        teacherShowAttendanceRV = view.findViewById(R.id.teacherShowAttendanceRV);
        istifsarLL = view.findViewById(R.id.istifsarLL);
        teacherIstifsarBTN = view.findViewById(R.id.teacherIstifsarBTN);
        teacherKhasmBTN = view.findViewById(R.id.teacherKhasmBTN);
        teacherPeriodShowAttendanceSP= view.findViewById(R.id.teacherPeriodShowAttendanceSP);
        // Locale.US keeps the digits ASCII, so the text parses back with the same pattern and
        // matches the keys that the date dialog builds from ints.
        String currentDate = new SimpleDateFormat("d-M-yyyy", Locale.US).format(new Date());
        teacherDateShowET = view.findViewById(R.id.teacherDateShowET);
        teacherDateShowET.setText(currentDate);
        date = teacherDateShowET.getText().toString();
        try {
            // Parses the text it just formatted, so the weekday computed below is today's.
            Common.selectedDate = new SimpleDateFormat("d-M-yyyy").parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Common.calendar.setTime(Common.selectedDate);
        month2 = Common.calendar.getDisplayName(Calendar.MONTH, Calendar.LONG , Locale.getDefault());
        // Same Sunday-based lookup as in the date handler.
        day = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK)-1];
        teacherShowAttendanceRef = Common.ref(getContext()).child("TeacherAttendance").child(date);
        teacherDateBtnShow = view.findViewById(R.id.teacherDateBtnShow);
        teacherperiodTV = view.findViewById(R.id.teacherperiodTV);
        // The handlers compare the selected label with fixed strings, so the R.array.period
        // entries must match those strings exactly.
        periodList = getResources().getStringArray(R.array.period);
        ArrayAdapter periodArrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, periodList);
        // Setting the adapter gives the spinner its first selection, which triggers the initial
        // load through the listener above.
        teacherPeriodShowAttendanceSP.setAdapter(periodArrayAdapter);
    }

    /**
     * Writes one page per teacher in list, into a folder under Downloads/SchoolApp, where Common.openPdf looks. Here month is
     * the day text printed in the request sentence, and date is printed next to the municipality.
     * With any select value other than "all", the file is named after the first teacher, and an
     * empty list then throws IndexOutOfBoundsException.
     */
    public static void createTeacherIstifsarPdf(List<Teacher> list, String month, Context context, String select, School school , String date, String PdfKey) throws IOException {
        Font f;
        // Registers the font file under the alias "a". getFont then looks it up by that alias.
        FontFactory.register("assets/s.ttf", "a");
        // Identity-H encoding with embedding lets the Arabic text be written with that font's
        // glyphs.
        f = FontFactory.getFont("a", "Identity-H", true);
        String PDF_Directory = Common.getInternalStorageDirectoryPath(context);
        // "%1s" sets a minimum width of 1 and is not a position, so this just joins the three
        // parts with slashes, giving base/Download/SchoolApp.
        String s = String.format("%1s/%2s/%3s", PDF_Directory, Environment.DIRECTORY_DOWNLOADS, "SchoolApp");
        File m = new File(s);
        if (!m.exists()) { m.mkdirs(); }
        // The subfolder name is the same title that the button passes to Common.openPdf.
        File m2 = new File(m, "الإستفسارات");
        if (!m2.exists()) { m2.mkdirs(); }
        File file;
        // With "all" the file is date.pdf, and each export for the same date replaces it.
        // Otherwise the name uses the first teacher's surname with "/" removed, because a slash
        // would split the path.
        if (select.equals("all")){
            file = new File(m2, date + ".pdf");
        } else {
            file = new File(m2, list.get(0).getNom().replace("/","") + " " + list.get(0).getPrenom() + " " + date + ".pdf");
        }
        // A rotated A4 page is landscape, 842 by 595 points.
        Document document = new Document(PageSize.A4.rotate());
        // Two frames side by side: the left one spans x 10 to 420 and the right one x 430 to 835,
        // both from y 10 to 583.
        Rectangle rectangle = new Rectangle(420,583,10,10);
        Rectangle rectangle2 = new Rectangle(430,10,835,583);
        // Border sides 1, 2, 4 and 8 are iText's TOP, BOTTOM, LEFT and RIGHT, so all four edges of
        // each frame are drawn.
        rectangle.enableBorderSide(1);
        rectangle.enableBorderSide(2);
        rectangle.enableBorderSide(4);
        rectangle.enableBorderSide(8);
        rectangle.setBorderColor(BaseColor.BLACK);
        rectangle.setBorderWidth(1);
        rectangle2.enableBorderSide(1);
        rectangle2.enableBorderSide(2);
        rectangle2.enableBorderSide(4);
        rectangle2.enableBorderSide(8);
        rectangle2.setBorderColor(BaseColor.BLACK);
        rectangle2.setBorderWidth(1);
        // Margins are left 15, right 15, top 25 and bottom 10 points.
        document.setMargins(15,15,25,10);
        try {
            // Only DocumentException is caught here. A FileNotFoundException from the stream is an
            // IOException and passes to the caller.
            PdfWriter.getInstance(document, new FileOutputStream(file));
            document.open();
        } catch (DocumentException doce) {
            doce.printStackTrace();
        }
        // One page per teacher, in list order.
        for (int i = 0; i < list.size(); i++) {
            try {
                // The frames are added on every page, before the text.
                document.add(rectangle);
                document.add(rectangle2);
            } catch (DocumentException d1) {
                d1.printStackTrace();
            }
            // The page header comes from Common and is drawn before the title.
            Common.en_tete2(document, context);
            Common.addTable2Center(document, f, 24, "       إستفسار", 10, 10);
            Common.addTable2RightRight(document, f, 14, "اللقب:     " + list.get(i).getNom(), 0);
            Common.addTable2RightRight(document, f, 14, "الإسم:     " + list.get(i).getPrenom(), 0);
            Common.addTable2RightRight(document, f, 14, "الوظيفة:  أ ت ث   مادة     " + list.get(i).getMatiere(), 15);
            Common.addTable2RightRight(document, f, 14, "    المرجع :   القرارات  المتعلقة  بنظام  الجماعة  التربوية  في  المؤسسات  التعليمية", 8);
            Common.addTable2RightRight(document, f, 12, "القرار  الوزاري  رقم  65  المؤرخ  في  18  جويلية  2018  المحدد  لكيفيات  تنظيم  الجماعة  التربوية:", 0);
            Common.addTable2RightRight(document, f, 13, "المادة 81 :     يستوجب  كل  غياب  عن  العمل  ترخيصا  مسبقا  أو  تبريرا  يقدم  لإدارة  مؤسسة  التربية  والتعليم  على  الأكثر  خلال  48  ساعة  التي  تلي  الغياب   ويترتب  على  كل  غياب  غير  مبرر  تطبيق  الإجراءات   التنظيمية  المعمول  بها ", 8);
            // PdfKey "2" prints the month argument on its own line. Any other value embeds it in
            // the request sentence; the button here passes "0".
            if (PdfKey.equals("2")) {
                Common.addTable2RightRight(document, f, 14, "     " + month, 8);
            } else {
                Common.addTable2RightRight(document, f, 16, "يطلب  منكم  تبرير  غيابكم  يوم :       " + month, 10);
            }
            // Dotted lines leave space for the person's written reply.
            Common.addTable2RightRight(document, f, 13, "جواب المعني :       ................................................................................................................................", 0);
            Common.addTable2RightRight(document,f,13,"...............................................................................................................................................................", 0);
            Common.addTable2RightRight(document,f,13,"...............................................................................................................................................................", 0);
            Common.addTable2RightRight(document,f,13,"...............................................................................................................................................................", 10);
            Common.addTable2RightRight(document, f, 13, "            إمضاء المعني", 15);
            Common.addTable2RightRight(document, f, 13, "قرار  المدير :       ....................................................................................................................................", 5);
            // Municipality from the School, followed by the date argument, aligned left.
            Common.addTable2LeftLeft(document, f, 13, school.getSchoolBaladia() + "    في      " + date);
            Common.addTable2LeftLeft(document, f, 13,"إمضاء  المديــر            .");
            Common.addTable2RightRight(document, f, 9, "-  نسخة  للمعني ", 0);
            Common.addTable2RightRight(document, f, 9, "-  نسخة  للملف ", 0);
            // Ends the current teacher's page, so the next one starts on a fresh page.
            document.newPage();
        }
        // Closing the document finishes writing the file.
        document.close();
        Toast.makeText(context, "PDF created", Toast.LENGTH_SHORT).show();
    }

    /**
     * Same folder, file naming, page setup and per-teacher loop as createTeacherIstifsarPdf, with
     * a different folder, title and fixed text, and no reply lines. Its PdfKey "2" also prints the
     * month text after a fixed prefix instead of the full sentence.
     */
    public static void createTeacherKhasmPdf(List<Teacher> list, String month, Context context, String select, School school , String date, String PdfKey) throws IOException {
        Font f;
        FontFactory.register("assets/s.ttf", "a");
        f = FontFactory.getFont("a", "Identity-H", true);
        String PDF_Directory = Common.getInternalStorageDirectoryPath(context);
        String s = String.format("%1s/%2s/%3s", PDF_Directory, Environment.DIRECTORY_DOWNLOADS, "SchoolApp");
        File m = new File(s);
        if (!m.exists()) { m.mkdirs(); }
        // The subfolder name is the same title that the button passes to Common.openPdf.
        File m2 = new File(m, "اشعارات بالخصم");
        if (!m2.exists()) { m2.mkdirs(); }
        File file;
        if (select.equals("all")){
            file = new File(m2, date + ".pdf");
        } else {
            // Unlike the other builder, a "/" in the surname becomes "-" instead of being removed.
            file = new File(m2, list.get(0).getNom().replace("/","-") + " " + list.get(0).getPrenom() + " " + date + ".pdf");
        }
        Document document = new Document(PageSize.A4.rotate());
        Rectangle rectangle = new Rectangle(420,583,10,10);
        Rectangle rectangle2 = new Rectangle(430,10,835,583);
        rectangle.enableBorderSide(1);
        rectangle.enableBorderSide(2);
        rectangle.enableBorderSide(4);
        rectangle.enableBorderSide(8);
        rectangle.setBorderColor(BaseColor.BLACK);
        rectangle.setBorderWidth(1);
        rectangle2.enableBorderSide(1);
        rectangle2.enableBorderSide(2);
        rectangle2.enableBorderSide(4);
        rectangle2.enableBorderSide(8);
        rectangle2.setBorderColor(BaseColor.BLACK);
        rectangle2.setBorderWidth(1);
        document.setMargins(15,15,25,10);
        try {
            // As above, a failing stream surfaces as an IOException to the caller.
            PdfWriter.getInstance(document, new FileOutputStream(file));
            document.open();
        } catch (DocumentException doce) {
            doce.printStackTrace();
        }
        for (int i = 0; i < list.size(); i++) {
            try {
                document.add(rectangle);
                document.add(rectangle2);
            } catch (DocumentException d1) {
                d1.printStackTrace();
            }
            Common.en_tete2(document, context);
            // The spacing values 15 and 15 differ from the other builder's 10 and 10.
            Common.addTable2Center(document, f, 24, "     اشعار  بالخصم", 15, 15);
            Common.addTable2RightRight(document, f, 14, "اللقب:     " + list.get(i).getNom(), 0);
            Common.addTable2RightRight(document, f, 14, "الإسم:     " + list.get(i).getPrenom(), 0);
            Common.addTable2RightRight(document, f, 14, "الوظيفة:  أ ت ث   مادة     " + list.get(i).getMatiere(), 20);
            Common.addTable2RightRight(document, f, 14, "    المرجع :   القرارات  المتعلقة  بنظام  الجماعة  التربوية  في  المؤسسات  التعليمية", 8);
            Common.addTable2RightRight(document, f, 12, "القرار  الوزاري  رقم  65  المؤرخ  في  18  جويلية  2018  المحدد  لكيفيات  تنظيم  الجماعة  التربوية:", 0);
            Common.addTable2RightRight(document, f, 13, "المادة 82 :      لا يمكن لموظف أن يتقاضى أجرا  عن فترة  عمل  غير  مؤداة  باستثناء  حالات  الغياب  المنصوص  عليها  في  التشريع  والتنظيم  المعمول  بهما  . ", 8);
            // With PdfKey "2" the month text follows the short prefix; otherwise it closes the
            // longer sentence, which has a larger spacing of 30 after it.
            if (PdfKey.equals("2")) {
                Common.addTable2RightRight(document, f, 14, "بناءا  على  القرار  السابق  ذكره  " + month, 10);
            } else {
                Common.addTable2RightRight(document, f, 14, "بناءا  على  القرار  السابق  ذكره  سيتم  خصم  غيابكم  يوم  :      " + month, 30);
            }
            // Same municipality and date line as in the other builder.
            Common.addTable2LeftLeft(document, f, 13, school.getSchoolBaladia() + "    في      " + date);
            Common.addTable2LeftLeft(document, f, 13,"إمضاء  المديــر            .");
            // The distribution lines close each page before the page break.
            Common.addTable2RightRight(document, f, 13, "التوزيع : ", 0);
            Common.addTable2RightRight(document, f, 11, "نسخة  للمعني ", 0);
            Common.addTable2RightRight(document, f, 11, "نسخة  للملف ", 10);
            document.newPage();
        }
        document.close();
        Toast.makeText(context, "PDF created", Toast.LENGTH_SHORT).show();
    }
}
