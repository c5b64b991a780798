/*
 * Edits one stored ExamData record from a single screen made of a term spinner, a typed room
 * count, five date containers and forty tappable cells. Every edit follows the same path: read the
 * current record through Common.saveUser.getExamData, build a new ExamData that copies all 27
 * constructor values except the ones being changed, and write it back with saveExamData. Twenty
 * cells open a multi-choice list of room numbers 1..N and store the checked numbers as one
 * comma-joined string. Twenty other cells list the string returned by the matching getter, split
 * at commas. find() must run before any listener is attached, because it assigns every view field.
 */
package com.RalteTec.view.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.RalteTec.Common;
import com.RalteTec.R;
import com.RalteTec.model.ExamData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Shared state is small. selectedTrimestre is written only by the spinner listener and read by
 * every save. The widget fields are assigned in find() and used by the listeners attached in
 * onCreate and find. No ExamData is kept in a field; each handler reads the stored record again
 * through Common.saveUser, so handlers never hold a common in-memory copy.
 */
public class ExamDataActivity extends AppCompatActivity {

    /**
     * Term spinner; its selection listener in onCreate is the only code that changes
     * selectedTrimestre after construction.
     */
    private Spinner examDataTrimSP;
    /**
     * Starts as an empty ArrayList, but onCreate replaces it with an Arrays.asList view of the
     * string resource, which is fixed-size: calling add or remove on it afterwards throws
     * UnsupportedOperationException.
     */
    private List<String> trimestreList = new ArrayList<>();
    /**
     * Starts as the same placeholder literal that every room-selection handler compares against,
     * so room dialogs stay closed until the spinner reports another item. The date handlers pass
     * this value into the saved record without that comparison.
     */
    private String selectedTrimestre = "اختر الفصل";
    /**
     * Overwritten by each of the twenty display handlers with the split form of a stored room
     * string. It is an Arrays.asList view, so it has fixed size, and it only lives until the next
     * display tap replaces it.
     */
    private List<String> classListAffect = new ArrayList<>();
    /**
     * Room count field. Every selection handler parses its text again at tap time, so an edit here
     * changes the size of the next dialog, but the stored count only changes when a room selection
     * is saved.
     */
    private EditText examClassNbrET;
    /**
     * Containers tapped to pick the five exam dates; find() attaches one date-picker listener to
     * each, and each listener writes one of the five date positions of the record.
     */
    private LinearLayout dLL,lLL,mLL,rLL,jLL;
    /**
     * Cells that open the room multi-choice dialog. They are assigned at the end of find() and
     * receive their listeners in onCreate, so find() has to run first or setOnClickListener would
     * be called on null.
     */
    private LinearLayout dim1,dim2,dim3,dim4,lun1,lun2,lun3,lun4,mar1,mar2,mar3,mar4,mer1,mer2,mer3,mer4,jeu1,jeu2,jeu3,jeu4;
    /**
     * Read-only counterparts of the cells above: each lists the string returned by the getter of
     * the same letters, so ddim1 lists getDim1, llun1 lists getLun1, and so on through jjeu4 and
     * getJeu4.
     */
    private LinearLayout ddim1,ddim2,ddim3,ddim4,llun1,llun2,llun3,llun4,mmar1,mmar2,mmar3,mmar4,mmer1,mmer2,mmer3,mmer4,jjeu1,jjeu2,jjeu3,jjeu4;
    /**
     * Labels that show the weekday name computed from the date picked in the matching container;
     * for example, the date picked through dLL has its weekday shown in dd.
     */
    private TextView dd,ll,mm,rr,jj;
    /**
     * Weekday names last computed by the five date listeners; they are written and displayed but
     * never passed into the saved record.
     */
    private String day1,day2,day3,day4,day5;
    /**
     * Parsed forms of the five date strings, used only to feed Common.calendar when finding the
     * weekday. A parse failure leaves a field with whatever it held before.
     */
    private Date dimancheDate,lundiDate,mardiDate,mercrediDate,jeudiDate;
    /**
     * Edit texts that echo each picked date in day-month-year form; the date listeners write them,
     * but no save reads their text back.
     */
    private EditText examDateDim,examDateLundi,examDateMardi,examDateMer,examDateJeudi;
    /**
     * Date strings as built by the date listeners: day, then 1-based month, then year, joined with
     * hyphens. Each starts empty and is set just before it is parsed and saved.
     */
    private String dateDim = "",dateLundi = "",dateMardi = "",dateMer = "",dateJeudi = "";

    /**
     * Order matters here: the layout is inflated, find() binds views, the stored record seeds the
     * count field and term spinner, and only then are the twenty room-selection and twenty
     * room-display listeners attached. Nothing is saved in this method; every save happens inside
     * a listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before find(), since findViewById only finds views in the layout inflated
        // here.
        setContentView(R.layout.activity_exam_data);

        // Binds every widget field and attaches the five date listeners; all setOnClickListener
        // calls below dereference fields it assigns.
        find();

        // This copy only seeds the count field and the spinner. Each listener later reads its own
        // copy, so values saved after this line never go stale inside those handlers.
        final ExamData examData = Common.saveUser.getExamData(this);
        // The stored count becomes the field's starting text, so by default the room dialogs offer
        // as many numbers as were last saved with a room selection.
        examClassNbrET.setText(String.valueOf(examData.getCalssNbr()));

        // Items come from the string-array resource; Arrays.asList wraps the returned array as a
        // fixed-size list.
        trimestreList = Arrays.asList(getResources().getStringArray(R.array.trimestre));
        // Common.arrayAdapter is handed the list and the spinner; getIndex later reads items
        // through the spinner's adapter, so it sees whatever adapter this call installs.
        Common.arrayAdapter(getApplicationContext(), trimestreList, this.examDataTrimSP);
        // Attached before selectSpinnerValue runs, so the selection made there is reported here
        // and copied into selectedTrimestre; the spinner also reports its initial selection once
        // it is laid out.
        examDataTrimSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the item's text, which every save writes as the term and every room
                // handler compares with the placeholder literal.
                selectedTrimestre = adapterView.getItemAtPosition(i).toString();
            }

            // Left empty: selectedTrimestre keeps its last value when the spinner reports no
            // selection.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Restores the stored term by matching text; when nothing matches, getIndex returns 0 and
        // the first item is selected.
        selectSpinnerValue(examDataTrimSP,examData.getTrimestre());

        // Room selection for each exam day slot

        dim1.setOnClickListener(new View.OnClickListener() {
            // Tap on dim1 (view dd1): opens a list of room numbers 1..N, where N is the count
            // field, and on save puts the checked numbers at the record's second constructor
            // position, the one where every other handler passes getDim1(). The nineteen selection
            // handlers that follow repeat these steps and differ only in which position receives
            // the new string.
            @Override
            public void onClick(View view) {
                // Assigned exactly once below, which keeps it effectively final so the save
                // listener can read it. The count saved is the one parsed when this dialog opened,
                // even if the field is edited while the dialog is up.
                int calssNbr;
                // Read for the guard; the parse below reads the field a second time and sees the
                // same text, since both reads happen within this one click callback.
                String levelNbrET = examClassNbrET.getText().toString();
                // Both conditions must hold. The term must not be the placeholder and the count
                // field must hold a non-negative integer. Otherwise the tap is ignored silently.
                if (!selectedTrimestre.equals("اختر الفصل") && parseClassNbr(levelNbrET) >= 0) {
                    // The text was checked above, so parseInt succeeds here. A count of
                    // 0 produces an empty dialog list.
                    int calssNbrET = Integer.parseInt(examClassNbrET.getText().toString());
                    // Copied so the save listener has a value fixed at open time; calssNbrET
                    // itself also sizes the two arrays below.
                    calssNbr = calssNbrET;

                    // Labels shown in the dialog; index k holds the text of k+1, so a row's
                    // position and its label always differ by one.
                    final String[] classListNbr = new String[calssNbrET];
                    // Java initialises every element to false, so the dialog opens with nothing
                    // checked even when a list is already stored for this slot; saving then
                    // replaces the stored list with only what is checked now.
                    final boolean[] checkedClass = new boolean[calssNbrET];
                    // Zero-based positions of the checked rows, kept sorted. It is the only input
                    // to the saved string; the boolean array is not read on save.
                    final ArrayList<Integer> userItem = new ArrayList<>();
                    // Builds labels 1..N; for a count of 3 the array holds the strings 1, 2 and 3.
                    for (int k = 0; k < calssNbrET; k++) {
                        classListNbr[k] = String.valueOf(k + 1);
                    }
                    // Read when the dialog opens, not on save: the 19 other slot strings and the 5
                    // date values written by the save listener all come from this read, while the
                    // term and count come from current state.
                    final ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);

                    AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                    builder.setTitle("تحديد عدد القاعات");
                    // With cancelable off, the back key and taps outside do not close the dialog,
                    // so it ends only through one of its three buttons.
                    builder.setCancelable(false);
                    // The framework draws one checkbox row per label, starting from checkedClass;
                    // each tap calls this listener with the row position and the row's new state.
                    builder.setMultiChoiceItems(classListNbr, checkedClass, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                            if (isChecked) {
                                // Sorting after each add keeps positions ascending regardless of
                                // tap order: tapping labels 3 then 1 adds positions 2 then 0, and
                                // the list becomes [0, 2].
                                userItem.add(position);
                                Collections.sort(userItem);
                            } else {
                                // Integer.valueOf makes this remove(Object), deleting the value.
                                // The int overload would treat position as an index, so with [0,
                                // 2] unchecking row 2 would throw IndexOutOfBoundsException
                                // instead of removing the entry 2.
                                userItem.remove(Integer.valueOf(position));
                            }
                        }
                    });

                    // Save button: joins the checked labels and writes a whole new record built
                    // from the snapshot, the current term and the count captured at open.
                    builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            StringBuilder item = new StringBuilder();
                            // Comma-joins labels in sorted order with no trailing comma: positions
                            // [0, 2] give 1,3. With nothing checked the loop does not run.
                            for (int j = 0; j < userItem.size(); j++) {
                                item.append(classListNbr[userItem.get(j)]);
                                if (j != userItem.size() - 1) {
                                    item.append(",");
                                }
                            }
                            // ExamData takes 27 values by position: the term, twenty slot strings
                            // in the order dim1, lun1, mar1, mer1, jeu1 followed by the same five
                            // names for 2, 3 and 4, then the five values read by getD1 to getD5,
                            // which the date listeners fill, then the count. Here the new string
                            // takes the second position and everything else is copied.
                            ExamData examDataSave = new ExamData(
                                    selectedTrimestre,
                                    item.toString(), examData.getLun1(), examData.getMar1(),
                                    examData.getMer1(), examData.getJeu1(), examData.getDim2(),
                                    examData.getLun2(), examData.getMar2(), examData.getMer2(),
                                    examData.getJeu2(), examData.getDim3(), examData.getLun3(),
                                    examData.getMar3(), examData.getMer3(), examData.getJeu3(),
                                    examData.getDim4(), examData.getLun4(), examData.getMar4(),
                                    examData.getMer4(), examData.getJeu4(),
                                    examData.getD1(), examData.getD2(), examData.getD3(),
                                    examData.getD4(), examData.getD5(), calssNbr
                            );

                            // Overwrites the stored record as a whole: besides this slot, the term
                            // becomes the spinner's current choice and the count becomes the one
                            // parsed at open.
                            Common.saveUser.saveExamData(ExamDataActivity.this, examDataSave);
                        }
                    });

                    // Closes without saving; the arrays and userItem are dropped with the dialog,
                    // because each tap builds new ones.
                    builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    // Unchecks every row in the backing array and empties userItem. The clear runs
                    // once per loop pass and ends empty either way; for a count of 0 the loop
                    // never runs. This button closes the dialog without calling the save listener,
                    // so the stored value is left as it was.
                    builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (int j = 0; j < checkedClass.length; j++) {
                                checkedClass[j] = false;
                                userItem.clear();
                            }
                        }
                    });

                    // Created first so getWindow() has a window to return; both directions are set
                    // before show() so the list and buttons are laid out right-to-left from the
                    // first frame.
                    AlertDialog mDialog = builder.create();
                    mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                    mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    // show() returns at once; the save, close and clear listeners run later on
                    // button taps, which is why every value they use is held in final locals or
                    // read from fields.
                    mDialog.show();

                }
            }
        });

        // Tap on lun1 (view dl1): same flow as dim1, but the saved string goes into the third
        // constructor position, where the other handlers pass getLun1().
        lun1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Left unassigned when the guard fails; the compiler accepts that because its only
                // reader, the save listener, is created inside the guarded block.
                int calssNbr;
                String levelNbrET = examClassNbrET.getText().toString();
                if (!selectedTrimestre.equals("اختر الفصل") && parseClassNbr(levelNbrET) >= 0) {
                    int calssNbrET = Integer.parseInt(examClassNbrET.getText().toString());
                    calssNbr = calssNbrET;

                    // One label and one checkbox per room; both arrays share the count's length,
                    // so position p of the checked list maps to label p+1.
                    final String[] classListNbr = new String[calssNbrET];
                    final boolean[] checkedClass = new boolean[calssNbrET];
                    final ArrayList<Integer> userItem = new ArrayList<>();
                    for (int k = 0; k < calssNbrET; k++) {
                        classListNbr[k] = String.valueOf(k + 1);
                    }
                    final ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);

                    // The builder is tied to the activity, so the dialog uses the activity's theme
                    // and window token.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                    builder.setTitle("تحديد عدد القاعات");
                    builder.setCancelable(false);
                    builder.setMultiChoiceItems(classListNbr, checkedClass, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                            if (isChecked) {
                                userItem.add(position);
                                Collections.sort(userItem);
                            } else {
                                userItem.remove(Integer.valueOf(position));
                            }
                        }
                    });

                    builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            StringBuilder item = new StringBuilder();
                            for (int j = 0; j < userItem.size(); j++) {
                                item.append(classListNbr[userItem.get(j)]);
                                if (j != userItem.size() - 1) {
                                    item.append(",");
                                }
                            }
                            // Keeps the snapshot's dim1 in second place and puts the new list
                            // third; the constructor is positional, so a value placed one slot off
                            // would land in another cell's slot.
                            ExamData examDataSave = new ExamData(
                                    selectedTrimestre, examData.getDim1(),item.toString(),
                                     examData.getMar1(),
                                    examData.getMer1(), examData.getJeu1(), examData.getDim2(),
                                    examData.getLun2(), examData.getMar2(), examData.getMer2(),
                                    examData.getJeu2(), examData.getDim3(), examData.getLun3(),
                                    examData.getMar3(), examData.getMer3(), examData.getJeu3(),
                                    examData.getDim4(), examData.getLun4(), examData.getMar4(),
                                    examData.getMer4(), examData.getJeu4(),
                                    examData.getD1(), examData.getD2(), examData.getD3(),
                                    examData.getD4(), examData.getD5(), calssNbr
                            );

                            Common.saveUser.saveExamData(ExamDataActivity.this, examDataSave);
                        }
                    });

                    builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (int j = 0; j < checkedClass.length; j++) {
                                checkedClass[j] = false;
                                userItem.clear();
                            }
                        }
                    });

                    AlertDialog mDialog = builder.create();
                    mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                    mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    // Nothing after show() runs in this handler; every follow-up happens inside
                    // the button listeners.
                    mDialog.show();

                }
            }
        });

        // Tap on mar1 (view dm1): saves into the fourth constructor position, where the other
        // handlers pass getMar1().
        mar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int calssNbr;
                String levelNbrET = examClassNbrET.getText().toString();
                // Either failed condition ends the handler without opening anything: a placeholder
                // term, an empty field, a non-number or a negative number.
                if (!selectedTrimestre.equals("اختر الفصل") && parseClassNbr(levelNbrET) >= 0) {
                    int calssNbrET = Integer.parseInt(examClassNbrET.getText().toString());
                    calssNbr = calssNbrET;

                    // A count of 0 gives zero-length arrays; the dialog then shows only its title
                    // and buttons, and saving joins no labels for this slot.
                    final String[] classListNbr = new String[calssNbrET];
                    final boolean[] checkedClass = new boolean[calssNbrET];
                    final ArrayList<Integer> userItem = new ArrayList<>();
                    for (int k = 0; k < calssNbrET; k++) {
                        classListNbr[k] = String.valueOf(k + 1);
                    }
                    final ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);

                    AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                    builder.setTitle("تحديد عدد القاعات");
                    builder.setCancelable(false);
                    builder.setMultiChoiceItems(classListNbr, checkedClass, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                            if (isChecked) {
                                userItem.add(position);
                                Collections.sort(userItem);
                            } else {
                                userItem.remove(Integer.valueOf(position));
                            }
                        }
                    });

                    builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            StringBuilder item = new StringBuilder();
                            for (int j = 0; j < userItem.size(); j++) {
                                item.append(classListNbr[userItem.get(j)]);
                                if (j != userItem.size() - 1) {
                                    item.append(",");
                                }
                            }
                            // Fourth position replaced; dim1 and lun1 before it and mer1 after it
                            // come from the snapshot.
                            ExamData examDataSave = new ExamData(
                                    selectedTrimestre, examData.getDim1(),
                                    examData.getLun1(), item.toString(),
                                    examData.getMer1(), examData.getJeu1(), examData.getDim2(),
                                    examData.getLun2(), examData.getMar2(), examData.getMer2(),
                                    examData.getJeu2(), examData.getDim3(), examData.getLun3(),
                                    examData.getMar3(), examData.getMer3(), examData.getJeu3(),
                                    examData.getDim4(), examData.getLun4(), examData.getMar4(),
                                    examData.getMer4(), examData.getJeu4(),
                                    examData.getD1(), examData.getD2(), examData.getD3(),
                                    examData.getD4(), examData.getD5(), calssNbr
                            );

                            // The term written is selectedTrimestre as it stands when the save
                            // button is pressed, not the term stored before.
                            Common.saveUser.saveExamData(ExamDataActivity.this, examDataSave);
                        }
                    });

                    builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (int j = 0; j < checkedClass.length; j++) {
                                checkedClass[j] = false;
                                userItem.clear();
                            }
                        }
                    });

                    AlertDialog mDialog = builder.create();
                    mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                    mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    mDialog.show();

                }
            }
        });

        // Tap on mer1 (view dr1): saves into the fifth constructor position, where the other
        // handlers pass getMer1().
        mer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int calssNbr;
                String levelNbrET = examClassNbrET.getText().toString();
                if (!selectedTrimestre.equals("اختر الفصل") && parseClassNbr(levelNbrET) >= 0) {
                    int calssNbrET = Integer.parseInt(examClassNbrET.getText().toString());
                    calssNbr = calssNbrET;

                    final String[] classListNbr = new String[calssNbrET];
                    final boolean[] checkedClass = new boolean[calssNbrET];
                    final ArrayList<Integer> userItem = new ArrayList<>();
                    for (int k = 0; k < calssNbrET; k++) {
                        classListNbr[k] = String.valueOf(k + 1);
                    }
                    final ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);

                    AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                    builder.setTitle("تحديد عدد القاعات");
                    builder.setCancelable(false);
                    // checkedClass is handed to the dialog as its initial check state; the neutral
                    // button later resets the same array.
                    builder.setMultiChoiceItems(classListNbr, checkedClass, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                            if (isChecked) {
                                userItem.add(position);
                                Collections.sort(userItem);
                            } else {
                                userItem.remove(Integer.valueOf(position));
                            }
                        }
                    });

                    builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            StringBuilder item = new StringBuilder();
                            for (int j = 0; j < userItem.size(); j++) {
                                item.append(classListNbr[userItem.get(j)]);
                                if (j != userItem.size() - 1) {
                                    item.append(",");
                                }
                            }
                            // The new list sits fifth, after the snapshot's dim1, lun1 and mar1
                            // values and before jeu1.
                            ExamData examDataSave = new ExamData(
                                    selectedTrimestre, examData.getDim1(),
                                    examData.getLun1(),  examData.getMar1(),
                                     item.toString(),
                                    examData.getJeu1(), examData.getDim2(),
                                    examData.getLun2(), examData.getMar2(), examData.getMer2(),
                                    examData.getJeu2(), examData.getDim3(), examData.getLun3(),
                                    examData.getMar3(), examData.getMer3(), examData.getJeu3(),
                                    examData.getDim4(), examData.getLun4(), examData.getMar4(),
                                    examData.getMer4(), examData.getJeu4(),
                                    examData.getD1(), examData.getD2(), examData.getD3(),
                                    examData.getD4(), examData.getD5(), calssNbr
                            );

                            Common.saveUser.saveExamData(ExamDataActivity.this, examDataSave);
                        }
                    });

                    builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (int j = 0; j < checkedClass.length; j++) {
                                checkedClass[j] = false;
                                userItem.clear();
                            }
                        }
                    });

                    AlertDialog mDialog = builder.create();
                    mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                    mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    mDialog.show();

                }
            }
        });

        // Tap on jeu1 (view dj1): saves into the sixth position, the last of the first group of
        // five slot strings, where the other handlers pass getJeu1().
        jeu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int calssNbr;
                String levelNbrET = examClassNbrET.getText().toString();
                if (!selectedTrimestre.equals("اختر الفصل") && parseClassNbr(levelNbrET) >= 0) {
                    int calssNbrET = Integer.parseInt(examClassNbrET.getText().toString());
                    calssNbr = calssNbrET;

                    final String[] classListNbr = new String[calssNbrET];
                    final boolean[] checkedClass = new boolean[calssNbrET];
                    final ArrayList<Integer> userItem = new ArrayList<>();
                    // The loop bound is the parsed count, so the labels always run 1..N with no
                    // gaps.
                    for (int k = 0; k < calssNbrET; k++) {
                        classListNbr[k] = String.valueOf(k + 1);
                    }
                    final ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);

                    AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                    builder.setTitle("تحديد عدد القاعات");
                    builder.setCancelable(false);
                    builder.setMultiChoiceItems(classListNbr, checkedClass, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                            if (isChecked) {
                                userItem.add(position);
                                // Sorting on each add stays cheap, since the list never holds more
                                // entries than the room count.
                                Collections.sort(userItem);
                            } else {
                                userItem.remove(Integer.valueOf(position));
                            }
                        }
                    });

                    builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            StringBuilder item = new StringBuilder();
                            for (int j = 0; j < userItem.size(); j++) {
                                item.append(classListNbr[userItem.get(j)]);
                                if (j != userItem.size() - 1) {
                                    item.append(",");
                                }
                            }
                            // Only the sixth value changes; the second group begins at the next
                            // position with the snapshot's dim2.
                            ExamData examDataSave = new ExamData(
                                    selectedTrimestre,  examData.getDim1(),
                                    examData.getLun1(), examData.getMar1(),
                                    examData.getMer1(), item.toString(),
                                    examData.getDim2(),
                                    examData.getLun2(), examData.getMar2(), examData.getMer2(),
                                    examData.getJeu2(), examData.getDim3(), examData.getLun3(),
                                    examData.getMar3(), examData.getMer3(), examData.getJeu3(),
                                    examData.getDim4(), examData.getLun4(), examData.getMar4(),
                                    examData.getMer4(), examData.getJeu4(),
                                    examData.getD1(), examData.getD2(), examData.getD3(),
                                    examData.getD4(), examData.getD5(), calssNbr
                            );

                            Common.saveUser.saveExamData(ExamDataActivity.this, examDataSave);
                        }
                    });

                    builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (int j = 0; j < checkedClass.length; j++) {
                                checkedClass[j] = false;
                                userItem.clear();
                            }
                        }
                    });

                    AlertDialog mDialog = builder.create();
                    // Text direction and layout direction are separate settings: the first aligns
                    // the label text, the second mirrors the placement of rows and buttons.
                    mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                    mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    mDialog.show();

                }
            }
        });

        // Tap on dim2 (view dd2): saves into the seventh position. In general the name with digit
        // r in column c (dim 0, lun 1, mar 2, mer 3, jeu 4) lands at position 2 + 5*(r-1) + c;
        // dim2 gives 2 + 5 + 0 = 7.
        dim2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int calssNbr;
                String levelNbrET = examClassNbrET.getText().toString();
                if (!selectedTrimestre.equals("اختر الفصل") && parseClassNbr(levelNbrET) >= 0) {
                    int calssNbrET = Integer.parseInt(examClassNbrET.getText().toString());
                    calssNbr = calssNbrET;

                    final String[] classListNbr = new String[calssNbrET];
                    final boolean[] checkedClass = new boolean[calssNbrET];
                    // A fresh list per tap, so selections never carry over between dialogs or
                    // between slots.
                    final ArrayList<Integer> userItem = new ArrayList<>();
                    for (int k = 0; k < calssNbrET; k++) {
                        classListNbr[k] = String.valueOf(k + 1);
                    }
                    final ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);

                    AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                    builder.setTitle("تحديد عدد القاعات");
                    builder.setCancelable(false);
                    builder.setMultiChoiceItems(classListNbr, checkedClass, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                            if (isChecked) {
                                userItem.add(position);
                                Collections.sort(userItem);
                            } else {
                                userItem.remove(Integer.valueOf(position));
                            }
                        }
                    });

                    builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            StringBuilder item = new StringBuilder();
                            for (int j = 0; j < userItem.size(); j++) {
                                item.append(classListNbr[userItem.get(j)]);
                                if (j != userItem.size() - 1) {
                                    item.append(",");
                                }
                            }
                            // New string at position seven, directly after the snapshot's jeu1.
                            ExamData examDataSave = new ExamData(
                                    selectedTrimestre, examData.getDim1(),
                                    examData.getLun1(), examData.getMar1(),
                                    examData.getMer1(), examData.getJeu1(),
                                    item.toString(),
                                    examData.getLun2(), examData.getMar2(), examData.getMer2(),
                                    examData.getJeu2(), examData.getDim3(), examData.getLun3(),
                                    examData.getMar3(), examData.getMer3(), examData.getJeu3(),
                                    examData.getDim4(), examData.getLun4(), examData.getMar4(),
                                    examData.getMer4(), examData.getJeu4(),
                                    examData.getD1(), examData.getD2(), examData.getD3(),
                                    examData.getD4(), examData.getD5(), calssNbr
                            );

                            Common.saveUser.saveExamData(ExamDataActivity.this, examDataSave);
                        }
                    });

                    builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (int j = 0; j < checkedClass.length; j++) {
                                checkedClass[j] = false;
                                userItem.clear();
                            }
                        }
                    });

                    AlertDialog mDialog = builder.create();
                    mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                    mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    mDialog.show();

                }
            }
        });

        // Tap on lun2 (view dl2): saves into position 2 + 5 + 1 = 8, where the other handlers pass
        // getLun2().
        lun2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int calssNbr;
                String levelNbrET = examClassNbrET.getText().toString();
                if (!selectedTrimestre.equals("اختر الفصل") && parseClassNbr(levelNbrET) >= 0) {
                    int calssNbrET = Integer.parseInt(examClassNbrET.getText().toString());
                    calssNbr = calssNbrET;

                    final String[] classListNbr = new String[calssNbrET];
                    final boolean[] checkedClass = new boolean[calssNbrET];
                    final ArrayList<Integer> userItem = new ArrayList<>();
                    for (int k = 0; k < calssNbrET; k++) {
                        classListNbr[k] = String.valueOf(k + 1);
                    }
                    // Each tap reads the record again, so a list saved through another cell a
                    // moment earlier is carried into this save rather than lost.
                    final ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);

                    AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                    builder.setTitle("تحديد عدد القاعات");
                    builder.setCancelable(false);
                    builder.setMultiChoiceItems(classListNbr, checkedClass, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                            if (isChecked) {
                                userItem.add(position);
                                Collections.sort(userItem);
                            } else {
                                userItem.remove(Integer.valueOf(position));
                            }
                        }
                    });

                    builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            StringBuilder item = new StringBuilder();
                            for (int j = 0; j < userItem.size(); j++) {
                                item.append(classListNbr[userItem.get(j)]);
                                if (j != userItem.size() - 1) {
                                    item.append(",");
                                }
                            }
                            // Eighth position replaced; dim2 before it and mar2 after it come from
                            // the snapshot.
                            ExamData examDataSave = new ExamData(
                                    selectedTrimestre, examData.getDim1(),
                                    examData.getLun1(), examData.getMar1(),
                                    examData.getMer1(), examData.getJeu1(), examData.getDim2(),
                                    item.toString(),
                                    examData.getMar2(), examData.getMer2(),
                                    examData.getJeu2(), examData.getDim3(), examData.getLun3(),
                                    examData.getMar3(), examData.getMer3(), examData.getJeu3(),
                                    examData.getDim4(), examData.getLun4(), examData.getMar4(),
                                    examData.getMer4(), examData.getJeu4(),
                                    examData.getD1(), examData.getD2(), examData.getD3(),
                                    examData.getD4(), examData.getD5(), calssNbr
                            );

                            Common.saveUser.saveExamData(ExamDataActivity.this, examDataSave);
                        }
                    });

                    builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (int j = 0; j < checkedClass.length; j++) {
                                checkedClass[j] = false;
                                userItem.clear();
                            }
                        }
                    });

                    AlertDialog mDialog = builder.create();
                    mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                    mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    mDialog.show();

                }
            }
        });

        // Tap on mar2 (view dm2): saves into position 2 + 5 + 2 = 9, where the other handlers pass
        // getMar2().
        mar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int calssNbr;
                String levelNbrET = examClassNbrET.getText().toString();
                if (!selectedTrimestre.equals("اختر الفصل") && parseClassNbr(levelNbrET) >= 0) {
                    int calssNbrET = Integer.parseInt(examClassNbrET.getText().toString());
                    calssNbr = calssNbrET;

                    final String[] classListNbr = new String[calssNbrET];
                    final boolean[] checkedClass = new boolean[calssNbrET];
                    final ArrayList<Integer> userItem = new ArrayList<>();
                    for (int k = 0; k < calssNbrET; k++) {
                        classListNbr[k] = String.valueOf(k + 1);
                    }
                    final ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);

                    AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                    builder.setTitle("تحديد عدد القاعات");
                    builder.setCancelable(false);
                    builder.setMultiChoiceItems(classListNbr, checkedClass, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                            if (isChecked) {
                                userItem.add(position);
                                Collections.sort(userItem);
                            } else {
                                // remove(Object) returns false and changes nothing when the value
                                // is absent, so an uncheck never shifts other entries.
                                userItem.remove(Integer.valueOf(position));
                            }
                        }
                    });

                    builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            StringBuilder item = new StringBuilder();
                            for (int j = 0; j < userItem.size(); j++) {
                                item.append(classListNbr[userItem.get(j)]);
                                if (j != userItem.size() - 1) {
                                    item.append(",");
                                }
                            }
                            // Ninth position replaced; the five date values and the count at the
                            // end are handled exactly as in the other selection handlers.
                            ExamData examDataSave = new ExamData(
                                    selectedTrimestre, examData.getDim1(),
                                    examData.getLun1(), examData.getMar1(),
                                    examData.getMer1(), examData.getJeu1(), examData.getDim2(),
                                    examData.getLun2(), item.toString(),
                                    examData.getMer2(),
                                    examData.getJeu2(), examData.getDim3(), examData.getLun3(),
                                    examData.getMar3(), examData.getMer3(), examData.getJeu3(),
                                    examData.getDim4(), examData.getLun4(), examData.getMar4(),
                                    examData.getMer4(), examData.getJeu4(),
                                    examData.getD1(), examData.getD2(), examData.getD3(),
                                    examData.getD4(), examData.getD5(), calssNbr
                            );

                            Common.saveUser.saveExamData(ExamDataActivity.this, examDataSave);
                        }
                    });

                    builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (int j = 0; j < checkedClass.length; j++) {
                                checkedClass[j] = false;
                                userItem.clear();
                            }
                        }
                    });

                    AlertDialog mDialog = builder.create();
                    mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                    mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    mDialog.show();

                }
            }
        });

        // Tap on mer2 (view dr2): saves into position 2 + 5 + 3 = 10, where the other handlers
        // pass getMer2().
        mer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int calssNbr;
                String levelNbrET = examClassNbrET.getText().toString();
                if (!selectedTrimestre.equals("اختر الفصل") && parseClassNbr(levelNbrET) >= 0) {
                    int calssNbrET = Integer.parseInt(examClassNbrET.getText().toString());
                    calssNbr = calssNbrET;

                    final String[] classListNbr = new String[calssNbrET];
                    final boolean[] checkedClass = new boolean[calssNbrET];
                    final ArrayList<Integer> userItem = new ArrayList<>();
                    for (int k = 0; k < calssNbrET; k++) {
                        classListNbr[k] = String.valueOf(k + 1);
                    }
                    final ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);

                    AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                    // Every selection dialog uses this same fixed title, so the title does not
                    // tell which slot is being edited.
                    builder.setTitle("تحديد عدد القاعات");
                    builder.setCancelable(false);
                    builder.setMultiChoiceItems(classListNbr, checkedClass, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                            if (isChecked) {
                                userItem.add(position);
                                Collections.sort(userItem);
                            } else {
                                userItem.remove(Integer.valueOf(position));
                            }
                        }
                    });

                    builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            StringBuilder item = new StringBuilder();
                            for (int j = 0; j < userItem.size(); j++) {
                                item.append(classListNbr[userItem.get(j)]);
                                if (j != userItem.size() - 1) {
                                    item.append(",");
                                }
                            }
                            // Tenth position replaced, three places after dim2 at position seven.
                            ExamData examDataSave = new ExamData(
                                    selectedTrimestre, examData.getDim1(),
                                    examData.getLun1(), examData.getMar1(),
                                    examData.getMer1(), examData.getJeu1(), examData.getDim2(),
                                    examData.getLun2(), examData.getMar2(), item.toString(),
                                    examData.getJeu2(), examData.getDim3(), examData.getLun3(),
                                    examData.getMar3(), examData.getMer3(), examData.getJeu3(),
                                    examData.getDim4(), examData.getLun4(), examData.getMar4(),
                                    examData.getMer4(), examData.getJeu4(),
                                    examData.getD1(), examData.getD2(), examData.getD3(),
                                    examData.getD4(), examData.getD5(), calssNbr
                            );

                            Common.saveUser.saveExamData(ExamDataActivity.this, examDataSave);
                        }
                    });

                    builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (int j = 0; j < checkedClass.length; j++) {
                                checkedClass[j] = false;
                                userItem.clear();
                            }
                        }
                    });

                    AlertDialog mDialog = builder.create();
                    mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                    mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    mDialog.show();

                }
            }
        });

        // Tap on jeu2 (view dj2): saves into position 11, the last of the second group, where the
        // other handlers pass getJeu2().
        jeu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int calssNbr;
                String levelNbrET = examClassNbrET.getText().toString();
                if (!selectedTrimestre.equals("اختر الفصل") && parseClassNbr(levelNbrET) >= 0) {
                    int calssNbrET = Integer.parseInt(examClassNbrET.getText().toString());
                    calssNbr = calssNbrET;

                    final String[] classListNbr = new String[calssNbrET];
                    final boolean[] checkedClass = new boolean[calssNbrET];
                    // Labels are decimal strings of 1-based numbers; the save joins these same
                    // strings, so a stored list reads like 2,5 rather than the positions 1 and 4.
                    final ArrayList<Integer> userItem = new ArrayList<>();
                    for (int k = 0; k < calssNbrET; k++) {
                        classListNbr[k] = String.valueOf(k + 1);
                    }
                    final ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);

                    AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                    builder.setTitle("تحديد عدد القاعات");
                    builder.setCancelable(false);
                    builder.setMultiChoiceItems(classListNbr, checkedClass, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                            if (isChecked) {
                                userItem.add(position);
                                Collections.sort(userItem);
                            } else {
                                userItem.remove(Integer.valueOf(position));
                            }
                        }
                    });

                    builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            StringBuilder item = new StringBuilder();
                            for (int j = 0; j < userItem.size(); j++) {
                                item.append(classListNbr[userItem.get(j)]);
                                if (j != userItem.size() - 1) {
                                    item.append(",");
                                }
                            }
                            // Eleventh position replaced; the third group starts at position
                            // twelve with dim3.
                            ExamData examDataSave = new ExamData(
                                    selectedTrimestre, examData.getDim1(),
                                    examData.getLun1(), examData.getMar1(),
                                    examData.getMer1(), examData.getJeu1(), examData.getDim2(),
                                    examData.getLun2(), examData.getMar2(), examData.getMer2(),
                                     item.toString(),
                                    examData.getDim3(), examData.getLun3(),
                                    examData.getMar3(), examData.getMer3(), examData.getJeu3(),
                                    examData.getDim4(), examData.getLun4(), examData.getMar4(),
                                    examData.getMer4(), examData.getJeu4(),
                                    examData.getD1(), examData.getD2(), examData.getD3(),
                                    examData.getD4(), examData.getD5(), calssNbr
                            );

                            Common.saveUser.saveExamData(ExamDataActivity.this, examDataSave);
                        }
                    });

                    builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (int j = 0; j < checkedClass.length; j++) {
                                checkedClass[j] = false;
                                userItem.clear();
                            }
                        }
                    });

                    AlertDialog mDialog = builder.create();
                    mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                    mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    mDialog.show();

                }
            }
        });

        // Tap on dim3 (view dd3): saves into position 2 + 10 + 0 = 12, where the other handlers
        // pass getDim3().
        dim3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int calssNbr;
                String levelNbrET = examClassNbrET.getText().toString();
                if (!selectedTrimestre.equals("اختر الفصل") && parseClassNbr(levelNbrET) >= 0) {
                    int calssNbrET = Integer.parseInt(examClassNbrET.getText().toString());
                    calssNbr = calssNbrET;

                    final String[] classListNbr = new String[calssNbrET];
                    final boolean[] checkedClass = new boolean[calssNbrET];
                    final ArrayList<Integer> userItem = new ArrayList<>();
                    for (int k = 0; k < calssNbrET; k++) {
                        classListNbr[k] = String.valueOf(k + 1);
                    }
                    final ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);

                    AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                    builder.setTitle("تحديد عدد القاعات");
                    builder.setCancelable(false);
                    builder.setMultiChoiceItems(classListNbr, checkedClass, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                            if (isChecked) {
                                userItem.add(position);
                                Collections.sort(userItem);
                            } else {
                                userItem.remove(Integer.valueOf(position));
                            }
                        }
                    });

                    builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            StringBuilder item = new StringBuilder();
                            for (int j = 0; j < userItem.size(); j++) {
                                item.append(classListNbr[userItem.get(j)]);
                                if (j != userItem.size() - 1) {
                                    item.append(",");
                                }
                            }
                            // Twelfth position replaced; every second-group value before it is
                            // copied.
                            ExamData examDataSave = new ExamData(
                                    selectedTrimestre, examData.getDim1(),
                                    examData.getLun1(), examData.getMar1(),
                                    examData.getMer1(), examData.getJeu1(), examData.getDim2(),
                                    examData.getLun2(), examData.getMar2(), examData.getMer2(),
                                    examData.getJeu2(),
                                    item.toString(), examData.getLun3(),
                                    examData.getMar3(), examData.getMer3(), examData.getJeu3(),
                                    examData.getDim4(), examData.getLun4(), examData.getMar4(),
                                    examData.getMer4(), examData.getJeu4(),
                                    examData.getD1(), examData.getD2(), examData.getD3(),
                                    examData.getD4(), examData.getD5(), calssNbr
                            );

                            Common.saveUser.saveExamData(ExamDataActivity.this, examDataSave);
                        }
                    });

                    builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    // Clearing here does not touch the stored record; the next tap on this cell
                    // opens with nothing checked anyway, because checkedClass is rebuilt on each
                    // tap.
                    builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (int j = 0; j < checkedClass.length; j++) {
                                checkedClass[j] = false;
                                userItem.clear();
                            }
                        }
                    });

                    AlertDialog mDialog = builder.create();
                    mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                    mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    mDialog.show();

                }
            }
        });

        // Tap on lun3 (view dl3): saves into position 2 + 10 + 1 = 13, where the other handlers
        // pass getLun3().
        lun3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int calssNbr;
                String levelNbrET = examClassNbrET.getText().toString();
                if (!selectedTrimestre.equals("اختر الفصل") && parseClassNbr(levelNbrET) >= 0) {
                    int calssNbrET = Integer.parseInt(examClassNbrET.getText().toString());
                    calssNbr = calssNbrET;

                    final String[] classListNbr = new String[calssNbrET];
                    final boolean[] checkedClass = new boolean[calssNbrET];
                    final ArrayList<Integer> userItem = new ArrayList<>();
                    for (int k = 0; k < calssNbrET; k++) {
                        classListNbr[k] = String.valueOf(k + 1);
                    }
                    final ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);

                    AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                    builder.setTitle("تحديد عدد القاعات");
                    builder.setCancelable(false);
                    builder.setMultiChoiceItems(classListNbr, checkedClass, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                            if (isChecked) {
                                userItem.add(position);
                                Collections.sort(userItem);
                            } else {
                                userItem.remove(Integer.valueOf(position));
                            }
                        }
                    });

                    // The string is built from userItem at the moment of the click, so a row
                    // checked and unchecked several times ends up listed once or not at all.
                    builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            StringBuilder item = new StringBuilder();
                            for (int j = 0; j < userItem.size(); j++) {
                                item.append(classListNbr[userItem.get(j)]);
                                if (j != userItem.size() - 1) {
                                    item.append(",");
                                }
                            }
                            // Thirteenth position replaced, directly after the snapshot's dim3.
                            ExamData examDataSave = new ExamData(
                                    selectedTrimestre, examData.getDim1(),
                                    examData.getLun1(), examData.getMar1(),
                                    examData.getMer1(), examData.getJeu1(), examData.getDim2(),
                                    examData.getLun2(), examData.getMar2(), examData.getMer2(),
                                    examData.getJeu2(), examData.getDim3(), item.toString(),
                                    examData.getMar3(), examData.getMer3(), examData.getJeu3(),
                                    examData.getDim4(), examData.getLun4(), examData.getMar4(),
                                    examData.getMer4(), examData.getJeu4(),
                                    examData.getD1(), examData.getD2(), examData.getD3(),
                                    examData.getD4(), examData.getD5(), calssNbr
                            );

                            Common.saveUser.saveExamData(ExamDataActivity.this, examDataSave);
                        }
                    });

                    builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (int j = 0; j < checkedClass.length; j++) {
                                checkedClass[j] = false;
                                userItem.clear();
                            }
                        }
                    });

                    AlertDialog mDialog = builder.create();
                    mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                    mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    mDialog.show();

                }
            }
        });

        // Tap on mar3 (view dm3): saves into position 2 + 10 + 2 = 14, where the other handlers
        // pass getMar3().
        mar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int calssNbr;
                String levelNbrET = examClassNbrET.getText().toString();
                if (!selectedTrimestre.equals("اختر الفصل") && parseClassNbr(levelNbrET) >= 0) {
                    int calssNbrET = Integer.parseInt(examClassNbrET.getText().toString());
                    calssNbr = calssNbrET;

                    final String[] classListNbr = new String[calssNbrET];
                    final boolean[] checkedClass = new boolean[calssNbrET];
                    final ArrayList<Integer> userItem = new ArrayList<>();
                    for (int k = 0; k < calssNbrET; k++) {
                        classListNbr[k] = String.valueOf(k + 1);
                    }
                    final ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);

                    AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                    builder.setTitle("تحديد عدد القاعات");
                    builder.setCancelable(false);
                    builder.setMultiChoiceItems(classListNbr, checkedClass, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                            if (isChecked) {
                                userItem.add(position);
                                Collections.sort(userItem);
                            } else {
                                userItem.remove(Integer.valueOf(position));
                            }
                        }
                    });

                    // The positive button is the only path in this handler that writes anything.
                    builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            StringBuilder item = new StringBuilder();
                            for (int j = 0; j < userItem.size(); j++) {
                                item.append(classListNbr[userItem.get(j)]);
                                if (j != userItem.size() - 1) {
                                    item.append(",");
                                }
                            }
                            // Fourteenth position replaced; mer3 and jeu3 follow from the
                            // snapshot.
                            ExamData examDataSave = new ExamData(
                                    selectedTrimestre, examData.getDim1(),
                                    examData.getLun1(), examData.getMar1(),
                                    examData.getMer1(), examData.getJeu1(), examData.getDim2(),
                                    examData.getLun2(), examData.getMar2(), examData.getMer2(),
                                    examData.getJeu2(), examData.getDim3(), examData.getLun3(),
                                    item.toString(),
                                    examData.getMer3(), examData.getJeu3(),
                                    examData.getDim4(), examData.getLun4(), examData.getMar4(),
                                    examData.getMer4(), examData.getJeu4(),
                                    examData.getD1(), examData.getD2(), examData.getD3(),
                                    examData.getD4(), examData.getD5(), calssNbr
                            );

                            Common.saveUser.saveExamData(ExamDataActivity.this, examDataSave);
                        }
                    });

                    builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (int j = 0; j < checkedClass.length; j++) {
                                checkedClass[j] = false;
                                userItem.clear();
                            }
                        }
                    });

                    AlertDialog mDialog = builder.create();
                    mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                    mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    mDialog.show();

                }
            }
        });

        // Tap on mer3 (view dr3): saves into position 2 + 10 + 3 = 15, where the other handlers
        // pass getMer3().
        mer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int calssNbr;
                String levelNbrET = examClassNbrET.getText().toString();
                if (!selectedTrimestre.equals("اختر الفصل") && parseClassNbr(levelNbrET) >= 0) {
                    int calssNbrET = Integer.parseInt(examClassNbrET.getText().toString());
                    calssNbr = calssNbrET;

                    final String[] classListNbr = new String[calssNbrET];
                    final boolean[] checkedClass = new boolean[calssNbrET];
                    final ArrayList<Integer> userItem = new ArrayList<>();
                    for (int k = 0; k < calssNbrET; k++) {
                        classListNbr[k] = String.valueOf(k + 1);
                    }
                    final ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);

                    AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                    builder.setTitle("تحديد عدد القاعات");
                    builder.setCancelable(false);
                    builder.setMultiChoiceItems(classListNbr, checkedClass, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                            if (isChecked) {
                                userItem.add(position);
                                Collections.sort(userItem);
                            } else {
                                // The boxed Integer is needed here as in every handler; a bare int
                                // would pick the index overload of remove.
                                userItem.remove(Integer.valueOf(position));
                            }
                        }
                    });

                    builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            StringBuilder item = new StringBuilder();
                            for (int j = 0; j < userItem.size(); j++) {
                                item.append(classListNbr[userItem.get(j)]);
                                if (j != userItem.size() - 1) {
                                    item.append(",");
                                }
                            }
                            // Fifteenth position replaced, second to last in the third group.
                            ExamData examDataSave = new ExamData(
                                    selectedTrimestre, examData.getDim1(),
                                    examData.getLun1(), examData.getMar1(),
                                    examData.getMer1(), examData.getJeu1(), examData.getDim2(),
                                    examData.getLun2(), examData.getMar2(), examData.getMer2(),
                                    examData.getJeu2(), examData.getDim3(), examData.getLun3(),
                                    examData.getMar3(), item.toString(),
                                    examData.getJeu3(),
                                    examData.getDim4(), examData.getLun4(), examData.getMar4(),
                                    examData.getMer4(), examData.getJeu4(),
                                    examData.getD1(), examData.getD2(), examData.getD3(),
                                    examData.getD4(), examData.getD5(), calssNbr
                            );

                            Common.saveUser.saveExamData(ExamDataActivity.this, examDataSave);
                        }
                    });

                    builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (int j = 0; j < checkedClass.length; j++) {
                                checkedClass[j] = false;
                                userItem.clear();
                            }
                        }
                    });

                    AlertDialog mDialog = builder.create();
                    mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                    mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    mDialog.show();

                }
            }
        });

        // Tap on jeu3 (view dj3): saves into position 16, the last of the third group, where the
        // other handlers pass getJeu3().
        jeu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int calssNbr;
                String levelNbrET = examClassNbrET.getText().toString();
                if (!selectedTrimestre.equals("اختر الفصل") && parseClassNbr(levelNbrET) >= 0) {
                    int calssNbrET = Integer.parseInt(examClassNbrET.getText().toString());
                    calssNbr = calssNbrET;

                    final String[] classListNbr = new String[calssNbrET];
                    final boolean[] checkedClass = new boolean[calssNbrET];
                    final ArrayList<Integer> userItem = new ArrayList<>();
                    for (int k = 0; k < calssNbrET; k++) {
                        classListNbr[k] = String.valueOf(k + 1);
                    }
                    // Both the snapshot read and the later save go through Common.saveUser with
                    // this activity as the context argument.
                    final ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);

                    AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                    builder.setTitle("تحديد عدد القاعات");
                    builder.setCancelable(false);
                    builder.setMultiChoiceItems(classListNbr, checkedClass, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                            if (isChecked) {
                                userItem.add(position);
                                Collections.sort(userItem);
                            } else {
                                userItem.remove(Integer.valueOf(position));
                            }
                        }
                    });

                    builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            StringBuilder item = new StringBuilder();
                            for (int j = 0; j < userItem.size(); j++) {
                                item.append(classListNbr[userItem.get(j)]);
                                if (j != userItem.size() - 1) {
                                    item.append(",");
                                }
                            }
                            // Sixteenth position replaced; the fourth group begins next with dim4.
                            ExamData examDataSave = new ExamData(
                                    selectedTrimestre, examData.getDim1(),
                                    examData.getLun1(), examData.getMar1(),
                                    examData.getMer1(), examData.getJeu1(), examData.getDim2(),
                                    examData.getLun2(), examData.getMar2(), examData.getMer2(),
                                    examData.getJeu2(), examData.getDim3(), examData.getLun3(),
                                    examData.getMar3(), examData.getMer3(), item.toString(),
                                    examData.getDim4(), examData.getLun4(), examData.getMar4(),
                                    examData.getMer4(), examData.getJeu4(),
                                    examData.getD1(), examData.getD2(), examData.getD3(),
                                    examData.getD4(), examData.getD5(), calssNbr
                            );

                            Common.saveUser.saveExamData(ExamDataActivity.this, examDataSave);
                        }
                    });

                    builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (int j = 0; j < checkedClass.length; j++) {
                                checkedClass[j] = false;
                                userItem.clear();
                            }
                        }
                    });

                    AlertDialog mDialog = builder.create();
                    mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                    mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    mDialog.show();

                }
            }
        });

        // Tap on dim4 (view dd4): saves into position 2 + 15 + 0 = 17, where the other handlers
        // pass getDim4().
        dim4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int calssNbr;
                String levelNbrET = examClassNbrET.getText().toString();
                if (!selectedTrimestre.equals("اختر الفصل") && parseClassNbr(levelNbrET) >= 0) {
                    int calssNbrET = Integer.parseInt(examClassNbrET.getText().toString());
                    calssNbr = calssNbrET;

                    final String[] classListNbr = new String[calssNbrET];
                    final boolean[] checkedClass = new boolean[calssNbrET];
                    final ArrayList<Integer> userItem = new ArrayList<>();
                    for (int k = 0; k < calssNbrET; k++) {
                        classListNbr[k] = String.valueOf(k + 1);
                    }
                    final ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);

                    // The builder is fully configured before create(); changes made to it
                    // afterwards would not reach this dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                    builder.setTitle("تحديد عدد القاعات");
                    builder.setCancelable(false);
                    builder.setMultiChoiceItems(classListNbr, checkedClass, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                            if (isChecked) {
                                userItem.add(position);
                                Collections.sort(userItem);
                            } else {
                                userItem.remove(Integer.valueOf(position));
                            }
                        }
                    });

                    builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            StringBuilder item = new StringBuilder();
                            for (int j = 0; j < userItem.size(); j++) {
                                item.append(classListNbr[userItem.get(j)]);
                                if (j != userItem.size() - 1) {
                                    item.append(",");
                                }
                            }
                            // Seventeenth position replaced; every earlier slot string is the
                            // snapshot's.
                            ExamData examDataSave = new ExamData(
                                    selectedTrimestre, examData.getDim1(),
                                    examData.getLun1(), examData.getMar1(),
                                    examData.getMer1(), examData.getJeu1(), examData.getDim2(),
                                    examData.getLun2(), examData.getMar2(), examData.getMer2(),
                                    examData.getJeu2(), examData.getDim3(), examData.getLun3(),
                                    examData.getMar3(), examData.getMer3(), examData.getJeu3(),
                                    item.toString(), examData.getLun4(), examData.getMar4(),
                                    examData.getMer4(), examData.getJeu4(),
                                    examData.getD1(), examData.getD2(), examData.getD3(),
                                    examData.getD4(), examData.getD5(), calssNbr
                            );

                            Common.saveUser.saveExamData(ExamDataActivity.this, examDataSave);
                        }
                    });

                    builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (int j = 0; j < checkedClass.length; j++) {
                                checkedClass[j] = false;
                                userItem.clear();
                            }
                        }
                    });

                    AlertDialog mDialog = builder.create();
                    mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                    mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    mDialog.show();

                }
            }
        });

        // Tap on lun4 (view dl4): saves into position 2 + 15 + 1 = 18, where the other handlers
        // pass getLun4().
        lun4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int calssNbr;
                String levelNbrET = examClassNbrET.getText().toString();
                if (!selectedTrimestre.equals("اختر الفصل") && parseClassNbr(levelNbrET) >= 0) {
                    int calssNbrET = Integer.parseInt(examClassNbrET.getText().toString());
                    calssNbr = calssNbrET;

                    final String[] classListNbr = new String[calssNbrET];
                    final boolean[] checkedClass = new boolean[calssNbrET];
                    final ArrayList<Integer> userItem = new ArrayList<>();
                    for (int k = 0; k < calssNbrET; k++) {
                        classListNbr[k] = String.valueOf(k + 1);
                    }
                    final ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);

                    AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                    builder.setTitle("تحديد عدد القاعات");
                    builder.setCancelable(false);
                    builder.setMultiChoiceItems(classListNbr, checkedClass, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                            if (isChecked) {
                                userItem.add(position);
                                Collections.sort(userItem);
                            } else {
                                userItem.remove(Integer.valueOf(position));
                            }
                        }
                    });

                    builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            StringBuilder item = new StringBuilder();
                            for (int j = 0; j < userItem.size(); j++) {
                                item.append(classListNbr[userItem.get(j)]);
                                // The separator test compares j with the last index, so exactly
                                // size minus one commas are written: three checked rows give two
                                // commas.
                                if (j != userItem.size() - 1) {
                                    item.append(",");
                                }
                            }
                            // Eighteenth position replaced, between the snapshot's dim4 and mar4.
                            ExamData examDataSave = new ExamData(
                                    selectedTrimestre, examData.getDim1(),
                                    examData.getLun1(), examData.getMar1(),
                                    examData.getMer1(), examData.getJeu1(), examData.getDim2(),
                                    examData.getLun2(), examData.getMar2(), examData.getMer2(),
                                    examData.getJeu2(), examData.getDim3(), examData.getLun3(),
                                    examData.getMar3(), examData.getMer3(), examData.getJeu3(),
                                    examData.getDim4(), item.toString(), examData.getMar4(),
                                    examData.getMer4(), examData.getJeu4(),
                                    examData.getD1(), examData.getD2(), examData.getD3(),
                                    examData.getD4(), examData.getD5(), calssNbr
                            );

                            Common.saveUser.saveExamData(ExamDataActivity.this, examDataSave);
                        }
                    });

                    builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (int j = 0; j < checkedClass.length; j++) {
                                checkedClass[j] = false;
                                userItem.clear();
                            }
                        }
                    });

                    AlertDialog mDialog = builder.create();
                    mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                    mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    mDialog.show();

                }
            }
        });

        // Tap on mar4 (view dm4): saves into position 2 + 15 + 2 = 19, where the other handlers
        // pass getMar4().
        mar4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int calssNbr;
                String levelNbrET = examClassNbrET.getText().toString();
                if (!selectedTrimestre.equals("اختر الفصل") && parseClassNbr(levelNbrET) >= 0) {
                    int calssNbrET = Integer.parseInt(examClassNbrET.getText().toString());
                    // calssNbr also becomes the record's count, the 27th value, so saving any room
                    // dialog updates the stored count to the field's value at open time.
                    calssNbr = calssNbrET;

                    final String[] classListNbr = new String[calssNbrET];
                    final boolean[] checkedClass = new boolean[calssNbrET];
                    final ArrayList<Integer> userItem = new ArrayList<>();
                    for (int k = 0; k < calssNbrET; k++) {
                        classListNbr[k] = String.valueOf(k + 1);
                    }
                    final ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);

                    AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                    builder.setTitle("تحديد عدد القاعات");
                    builder.setCancelable(false);
                    builder.setMultiChoiceItems(classListNbr, checkedClass, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                            if (isChecked) {
                                userItem.add(position);
                                Collections.sort(userItem);
                            } else {
                                userItem.remove(Integer.valueOf(position));
                            }
                        }
                    });

                    builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            StringBuilder item = new StringBuilder();
                            for (int j = 0; j < userItem.size(); j++) {
                                item.append(classListNbr[userItem.get(j)]);
                                if (j != userItem.size() - 1) {
                                    item.append(",");
                                }
                            }
                            // Nineteenth position replaced; two slot strings, five date values and
                            // the count remain after it.
                            ExamData examDataSave = new ExamData(
                                    selectedTrimestre, examData.getDim1(),
                                    examData.getLun1(), examData.getMar1(),
                                    examData.getMer1(), examData.getJeu1(), examData.getDim2(),
                                    examData.getLun2(), examData.getMar2(), examData.getMer2(),
                                    examData.getJeu2(), examData.getDim3(), examData.getLun3(),
                                    examData.getMar3(), examData.getMer3(), examData.getJeu3(),
                                    examData.getDim4(), examData.getLun4(), item.toString(),
                                    examData.getMer4(), examData.getJeu4(),
                                    examData.getD1(), examData.getD2(), examData.getD3(),
                                    examData.getD4(), examData.getD5(), calssNbr
                            );

                            Common.saveUser.saveExamData(ExamDataActivity.this, examDataSave);
                        }
                    });

                    builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (int j = 0; j < checkedClass.length; j++) {
                                checkedClass[j] = false;
                                userItem.clear();
                            }
                        }
                    });

                    AlertDialog mDialog = builder.create();
                    mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                    mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    mDialog.show();

                }
            }
        });

        // Tap on mer4 (view dr4): saves into position 2 + 15 + 3 = 20, where the other handlers
        // pass getMer4().
        mer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int calssNbr;
                String levelNbrET = examClassNbrET.getText().toString();
                if (!selectedTrimestre.equals("اختر الفصل") && parseClassNbr(levelNbrET) >= 0) {
                    int calssNbrET = Integer.parseInt(examClassNbrET.getText().toString());
                    calssNbr = calssNbrET;

                    final String[] classListNbr = new String[calssNbrET];
                    final boolean[] checkedClass = new boolean[calssNbrET];
                    final ArrayList<Integer> userItem = new ArrayList<>();
                    for (int k = 0; k < calssNbrET; k++) {
                        classListNbr[k] = String.valueOf(k + 1);
                    }
                    final ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);

                    AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                    builder.setTitle("تحديد عدد القاعات");
                    builder.setCancelable(false);
                    builder.setMultiChoiceItems(classListNbr, checkedClass, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                            if (isChecked) {
                                userItem.add(position);
                                Collections.sort(userItem);
                            } else {
                                userItem.remove(Integer.valueOf(position));
                            }
                        }
                    });

                    builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            StringBuilder item = new StringBuilder();
                            for (int j = 0; j < userItem.size(); j++) {
                                item.append(classListNbr[userItem.get(j)]);
                                if (j != userItem.size() - 1) {
                                    item.append(",");
                                }
                            }
                            // Twentieth position replaced; only jeu4 follows among the slot
                            // strings.
                            ExamData examDataSave = new ExamData(
                                    selectedTrimestre, examData.getDim1(),
                                    examData.getLun1(), examData.getMar1(),
                                    examData.getMer1(), examData.getJeu1(), examData.getDim2(),
                                    examData.getLun2(), examData.getMar2(), examData.getMer2(),
                                    examData.getJeu2(), examData.getDim3(), examData.getLun3(),
                                    examData.getMar3(), examData.getMer3(), examData.getJeu3(),
                                    examData.getDim4(), examData.getLun4(), examData.getMar4(),
                                    item.toString(), examData.getJeu4(),
                                    examData.getD1(), examData.getD2(), examData.getD3(),
                                    examData.getD4(), examData.getD5(), calssNbr
                            );

                            Common.saveUser.saveExamData(ExamDataActivity.this, examDataSave);
                        }
                    });

                    // The negative button closes the dialog and leaves the stored record
                    // untouched.
                    builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (int j = 0; j < checkedClass.length; j++) {
                                checkedClass[j] = false;
                                userItem.clear();
                            }
                        }
                    });

                    AlertDialog mDialog = builder.create();
                    mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                    mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    mDialog.show();

                }
            }
        });

        // Tap on jeu4 (view dj4): saves into position 2 + 15 + 4 = 21, the last slot string, where
        // the other handlers pass getJeu4().
        jeu4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int calssNbr;
                String levelNbrET = examClassNbrET.getText().toString();
                if (!selectedTrimestre.equals("اختر الفصل") && parseClassNbr(levelNbrET) >= 0) {
                    int calssNbrET = Integer.parseInt(examClassNbrET.getText().toString());
                    calssNbr = calssNbrET;

                    final String[] classListNbr = new String[calssNbrET];
                    final boolean[] checkedClass = new boolean[calssNbrET];
                    final ArrayList<Integer> userItem = new ArrayList<>();
                    for (int k = 0; k < calssNbrET; k++) {
                        classListNbr[k] = String.valueOf(k + 1);
                    }
                    final ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);

                    AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                    builder.setTitle("تحديد عدد القاعات");
                    builder.setCancelable(false);
                    builder.setMultiChoiceItems(classListNbr, checkedClass, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int position, boolean isChecked) {
                            if (isChecked) {
                                userItem.add(position);
                                Collections.sort(userItem);
                            } else {
                                userItem.remove(Integer.valueOf(position));
                            }
                        }
                    });

                    builder.setPositiveButton("حفظ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            StringBuilder item = new StringBuilder();
                            for (int j = 0; j < userItem.size(); j++) {
                                item.append(classListNbr[userItem.get(j)]);
                                if (j != userItem.size() - 1) {
                                    item.append(",");
                                }
                            }
                            // Twenty-first position replaced; positions 22 to 26 are the date
                            // values that the date listeners fill, and 27 is the count.
                            ExamData examDataSave = new ExamData(
                                    selectedTrimestre, examData.getDim1(),
                                    examData.getLun1(), examData.getMar1(),
                                    examData.getMer1(), examData.getJeu1(), examData.getDim2(),
                                    examData.getLun2(), examData.getMar2(), examData.getMer2(),
                                    examData.getJeu2(), examData.getDim3(), examData.getLun3(),
                                    examData.getMar3(), examData.getMer3(), examData.getJeu3(),
                                    examData.getDim4(), examData.getLun4(), examData.getMar4(),
                                    examData.getMer4(), item.toString(),
                                    examData.getD1(), examData.getD2(), examData.getD3(),
                                    examData.getD4(), examData.getD5(), calssNbr
                            );

                            Common.saveUser.saveExamData(ExamDataActivity.this, examDataSave);
                        }
                    });

                    builder.setNegativeButton("إلغاء", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    builder.setNeutralButton("مسح الكل", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            for (int j = 0; j < checkedClass.length; j++) {
                                checkedClass[j] = false;
                                userItem.clear();
                            }
                        }
                    });

                    // The same right-to-left setup as every selection dialog, applied to the
                    // created dialog's decor view.
                    AlertDialog mDialog = builder.create();
                    mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                    mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    mDialog.show();

                }
            }
        });

        // Show the rooms saved for each exam day slot

        ListView listView = new ListView(this);


        // Tap on ddim1 (view hd1): lists the string returned by getDim1. The record is read at tap
        // time, so the list shows the latest save; the comma-joined string is split back into one
        // row per room, so 1,3 becomes the rows 1 and 3. All twenty display handlers share the
        // single ListView created above and differ only in the getter they read.
        ddim1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);
                String daysStr = examData.getDim1();
                // Arrays.asList wraps the split array as a fixed-size list and also replaces the
                // field shared by all display handlers.
                classListAffect = Arrays.asList(daysStr.split(","));
                ArrayAdapter<String> arrayAdapter =
                        new ArrayAdapter<>(ExamDataActivity.this,
                                android.R.layout.simple_list_item_1, classListAffect);
                // The shared ListView gets a new adapter on each tap, so rows from the previous
                // dialog are replaced, not appended.
                listView.setAdapter(arrayAdapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                // A view can have only one parent; after a first display the ListView stays
                // attached inside the last dialog's content, and setView would end in
                // IllegalStateException when the new dialog adds it unless it is detached first.
                // On the first tap it has no parent and this is skipped.
                if (listView.getParent() != null) {
                    ((ViewGroup) listView.getParent()).removeView(listView);
                }
                builder.setTitle("القاعات المحددة");
                builder.setCancelable(false);
                builder.setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel() closes the dialog through its cancel path; with no cancel
                        // listener set, it ends the same way as the dismiss() used by later
                        // display handlers.
                        dialog.cancel();
                    }
                });
                // The list is the dialog's whole content, and the only button is close, so nothing
                // in this dialog can change the record.
                builder.setView(listView);
                AlertDialog mDialog = builder.create();
                mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                mDialog.show();
            }
        });

        // Tap on llun1 (view hl1): lists the string returned by getLun1.
        llun1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);
                String daysStr = examData.getLun1();
                // Rows appear in stored order, which is ascending when the string came from a
                // selection save, since those saves sort positions before joining.
                classListAffect = Arrays.asList(daysStr.split(","));
                ArrayAdapter<String> arrayAdapter =
                        new ArrayAdapter<>(ExamDataActivity.this,
                                android.R.layout.simple_list_item_1, classListAffect);
                listView.setAdapter(arrayAdapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                if (listView.getParent() != null) {
                    ((ViewGroup) listView.getParent()).removeView(listView);
                }
                builder.setTitle("القاعات المحددة");
                builder.setCancelable(false);
                builder.setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.setView(listView);
                AlertDialog mDialog = builder.create();
                mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                mDialog.show();
            }
        });

        // Tap on mmar1 (view hm1): lists the string returned by getMar1.
        mmar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);
                String daysStr = examData.getMar1();
                classListAffect = Arrays.asList(daysStr.split(","));
                ArrayAdapter<String> arrayAdapter =
                        new ArrayAdapter<>(ExamDataActivity.this,
                                android.R.layout.simple_list_item_1, classListAffect);
                // Setting the adapter before detaching the view is fine; both steps finish before
                // the new dialog is built and shown.
                listView.setAdapter(arrayAdapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                if (listView.getParent() != null) {
                    ((ViewGroup) listView.getParent()).removeView(listView);
                }
                builder.setTitle("القاعات المحددة");
                builder.setCancelable(false);
                builder.setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.setView(listView);
                AlertDialog mDialog = builder.create();
                mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                mDialog.show();
            }
        });

        // Tap on mmer1 (view hr1): lists the string returned by getMer1; from this handler on, the
        // close button calls dismiss() rather than cancel().
        mmer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);
                String daysStr = examData.getMer1();
                classListAffect = Arrays.asList(daysStr.split(","));
                ArrayAdapter<String> arrayAdapter =
                        new ArrayAdapter<>(ExamDataActivity.this,
                                android.R.layout.simple_list_item_1, classListAffect);
                listView.setAdapter(arrayAdapter);
                // A new builder per tap, so every dialog is separate; only the ListView is reused.
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                if (listView.getParent() != null) {
                    ((ViewGroup) listView.getParent()).removeView(listView);
                }
                builder.setTitle("القاعات المحددة");
                builder.setCancelable(false);
                builder.setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setView(listView);
                AlertDialog mDialog = builder.create();
                mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                mDialog.show();
            }
        });

        // Tap on jjeu1 (view hj1): lists the string returned by getJeu1.
        jjeu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);
                String daysStr = examData.getJeu1();
                // The split uses a plain comma with no spaces, matching the join in the selection
                // handlers, so labels come back unchanged.
                classListAffect = Arrays.asList(daysStr.split(","));
                ArrayAdapter<String> arrayAdapter =
                        new ArrayAdapter<>(ExamDataActivity.this,
                                android.R.layout.simple_list_item_1, classListAffect);
                listView.setAdapter(arrayAdapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                if (listView.getParent() != null) {
                    ((ViewGroup) listView.getParent()).removeView(listView);
                }
                builder.setTitle("القاعات المحددة");
                builder.setCancelable(false);
                builder.setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setView(listView);
                AlertDialog mDialog = builder.create();
                mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                mDialog.show();
            }
        });

        // Tap on ddim2 (view hd2): lists the string returned by getDim2.
        ddim2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);
                String daysStr = examData.getDim2();
                classListAffect = Arrays.asList(daysStr.split(","));
                ArrayAdapter<String> arrayAdapter =
                        new ArrayAdapter<>(ExamDataActivity.this,
                                android.R.layout.simple_list_item_1, classListAffect);
                listView.setAdapter(arrayAdapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                if (listView.getParent() != null) {
                    ((ViewGroup) listView.getParent()).removeView(listView);
                }
                builder.setTitle("القاعات المحددة");
                // Like the selection dialogs, this one ignores the back key and outside taps and
                // closes only through its button.
                builder.setCancelable(false);
                builder.setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setView(listView);
                AlertDialog mDialog = builder.create();
                mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                mDialog.show();
            }
        });

        // Tap on llun2 (view hl2): lists the string returned by getLun2.
        llun2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);
                String daysStr = examData.getLun2();
                classListAffect = Arrays.asList(daysStr.split(","));
                // simple_list_item_1 is the platform's one-line text row, so each room label
                // appears as plain text with no checkbox.
                ArrayAdapter<String> arrayAdapter =
                        new ArrayAdapter<>(ExamDataActivity.this,
                                android.R.layout.simple_list_item_1, classListAffect);
                listView.setAdapter(arrayAdapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                if (listView.getParent() != null) {
                    ((ViewGroup) listView.getParent()).removeView(listView);
                }
                builder.setTitle("القاعات المحددة");
                builder.setCancelable(false);
                builder.setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setView(listView);
                AlertDialog mDialog = builder.create();
                mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                mDialog.show();
            }
        });

        // Tap on mmar2 (view hm2): lists the string returned by getMar2.
        mmar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);
                String daysStr = examData.getMar2();
                classListAffect = Arrays.asList(daysStr.split(","));
                ArrayAdapter<String> arrayAdapter =
                        new ArrayAdapter<>(ExamDataActivity.this,
                                android.R.layout.simple_list_item_1, classListAffect);
                listView.setAdapter(arrayAdapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                if (listView.getParent() != null) {
                    ((ViewGroup) listView.getParent()).removeView(listView);
                }
                // The title is the same for every display dialog and does not name the slot shown.
                builder.setTitle("القاعات المحددة");
                builder.setCancelable(false);
                builder.setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setView(listView);
                AlertDialog mDialog = builder.create();
                mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                mDialog.show();
            }
        });

        // Tap on mmer2 (view hr2): lists the string returned by getMer2.
        mmer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);
                String daysStr = examData.getMer2();
                classListAffect = Arrays.asList(daysStr.split(","));
                ArrayAdapter<String> arrayAdapter =
                        new ArrayAdapter<>(ExamDataActivity.this,
                                android.R.layout.simple_list_item_1, classListAffect);
                listView.setAdapter(arrayAdapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                // Detaching matters even though the previous dialog has closed: dismissing a
                // dialog does not take the ListView out of that dialog's view tree.
                if (listView.getParent() != null) {
                    ((ViewGroup) listView.getParent()).removeView(listView);
                }
                builder.setTitle("القاعات المحددة");
                builder.setCancelable(false);
                builder.setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setView(listView);
                AlertDialog mDialog = builder.create();
                mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                mDialog.show();
            }
        });

        // Tap on jjeu2 (view hj2): lists the string returned by getJeu2.
        jjeu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);
                String daysStr = examData.getJeu2();
                classListAffect = Arrays.asList(daysStr.split(","));
                ArrayAdapter<String> arrayAdapter =
                        new ArrayAdapter<>(ExamDataActivity.this,
                                android.R.layout.simple_list_item_1, classListAffect);
                // After this tap, classListAffect refers to this list until the next display tap
                // replaces it.
                listView.setAdapter(arrayAdapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                if (listView.getParent() != null) {
                    ((ViewGroup) listView.getParent()).removeView(listView);
                }
                builder.setTitle("القاعات المحددة");
                builder.setCancelable(false);
                builder.setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setView(listView);
                AlertDialog mDialog = builder.create();
                mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                mDialog.show();
            }
        });

        // Tap on ddim3 (view hd3): lists the string returned by getDim3.
        ddim3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);
                String daysStr = examData.getDim3();
                classListAffect = Arrays.asList(daysStr.split(","));
                ArrayAdapter<String> arrayAdapter =
                        new ArrayAdapter<>(ExamDataActivity.this,
                                android.R.layout.simple_list_item_1, classListAffect);
                listView.setAdapter(arrayAdapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                if (listView.getParent() != null) {
                    ((ViewGroup) listView.getParent()).removeView(listView);
                }
                builder.setTitle("القاعات المحددة");
                builder.setCancelable(false);
                builder.setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setView(listView);
                AlertDialog mDialog = builder.create();
                // The direction calls need the window made by create(), so they cannot move before
                // it.
                mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                mDialog.show();
            }
        });

        // Tap on llun3 (view hl3): lists the string returned by getLun3.
        llun3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);
                String daysStr = examData.getLun3();
                classListAffect = Arrays.asList(daysStr.split(","));
                ArrayAdapter<String> arrayAdapter =
                        new ArrayAdapter<>(ExamDataActivity.this,
                                android.R.layout.simple_list_item_1, classListAffect);
                listView.setAdapter(arrayAdapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                if (listView.getParent() != null) {
                    ((ViewGroup) listView.getParent()).removeView(listView);
                }
                builder.setTitle("القاعات المحددة");
                builder.setCancelable(false);
                builder.setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setView(listView);
                AlertDialog mDialog = builder.create();
                mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                mDialog.show();
            }
        });

        // Tap on mmar3 (view hm3): lists the string returned by getMar3.
        mmar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);
                String daysStr = examData.getMar3();
                classListAffect = Arrays.asList(daysStr.split(","));
                ArrayAdapter<String> arrayAdapter =
                        new ArrayAdapter<>(ExamDataActivity.this,
                                android.R.layout.simple_list_item_1, classListAffect);
                listView.setAdapter(arrayAdapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                if (listView.getParent() != null) {
                    ((ViewGroup) listView.getParent()).removeView(listView);
                }
                builder.setTitle("القاعات المحددة");
                builder.setCancelable(false);
                builder.setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setView(listView);
                AlertDialog mDialog = builder.create();
                mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                mDialog.show();
            }
        });

        // Tap on mmer3 (view hr3): lists the string returned by getMer3.
        mmer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);
                String daysStr = examData.getMer3();
                classListAffect = Arrays.asList(daysStr.split(","));
                ArrayAdapter<String> arrayAdapter =
                        new ArrayAdapter<>(ExamDataActivity.this,
                                android.R.layout.simple_list_item_1, classListAffect);
                listView.setAdapter(arrayAdapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                if (listView.getParent() != null) {
                    ((ViewGroup) listView.getParent()).removeView(listView);
                }
                builder.setTitle("القاعات المحددة");
                builder.setCancelable(false);
                builder.setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                // setView hands the same ListView instance to each new dialog, which is why the
                // parent check above runs on every tap.
                builder.setView(listView);
                AlertDialog mDialog = builder.create();
                mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                mDialog.show();
            }
        });

        // Tap on jjeu3 (view hj3): lists the string returned by getJeu3.
        jjeu3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);
                String daysStr = examData.getJeu3();
                classListAffect = Arrays.asList(daysStr.split(","));
                ArrayAdapter<String> arrayAdapter =
                        new ArrayAdapter<>(ExamDataActivity.this,
                                android.R.layout.simple_list_item_1, classListAffect);
                listView.setAdapter(arrayAdapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                if (listView.getParent() != null) {
                    ((ViewGroup) listView.getParent()).removeView(listView);
                }
                builder.setTitle("القاعات المحددة");
                builder.setCancelable(false);
                builder.setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setView(listView);
                AlertDialog mDialog = builder.create();
                mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                mDialog.show();
            }
        });

        // Tap on ddim4 (view hd4): lists the string returned by getDim4.
        ddim4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);
                String daysStr = examData.getDim4();
                classListAffect = Arrays.asList(daysStr.split(","));
                ArrayAdapter<String> arrayAdapter =
                        new ArrayAdapter<>(ExamDataActivity.this,
                                android.R.layout.simple_list_item_1, classListAffect);
                listView.setAdapter(arrayAdapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                if (listView.getParent() != null) {
                    ((ViewGroup) listView.getParent()).removeView(listView);
                }
                builder.setTitle("القاعات المحددة");
                builder.setCancelable(false);
                builder.setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setView(listView);
                AlertDialog mDialog = builder.create();
                mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                // show() attaches the ListView to this dialog, which is why the next display tap
                // has to detach it again.
                mDialog.show();
            }
        });

        // Tap on llun4 (view hl4): lists the string returned by getLun4.
        llun4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);
                String daysStr = examData.getLun4();
                classListAffect = Arrays.asList(daysStr.split(","));
                ArrayAdapter<String> arrayAdapter =
                        new ArrayAdapter<>(ExamDataActivity.this,
                                android.R.layout.simple_list_item_1, classListAffect);
                listView.setAdapter(arrayAdapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                if (listView.getParent() != null) {
                    ((ViewGroup) listView.getParent()).removeView(listView);
                }
                builder.setTitle("القاعات المحددة");
                builder.setCancelable(false);
                builder.setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setView(listView);
                AlertDialog mDialog = builder.create();
                mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                mDialog.show();
            }
        });

        // Tap on mmar4 (view hm4): lists the string returned by getMar4.
        mmar4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);
                String daysStr = examData.getMar4();
                classListAffect = Arrays.asList(daysStr.split(","));
                ArrayAdapter<String> arrayAdapter =
                        new ArrayAdapter<>(ExamDataActivity.this,
                                android.R.layout.simple_list_item_1, classListAffect);
                listView.setAdapter(arrayAdapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                if (listView.getParent() != null) {
                    ((ViewGroup) listView.getParent()).removeView(listView);
                }
                builder.setTitle("القاعات المحددة");
                builder.setCancelable(false);
                builder.setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setView(listView);
                AlertDialog mDialog = builder.create();
                mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                mDialog.show();
            }
        });

        // Tap on mmer4 (view hr4): lists the string returned by getMer4.
        mmer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);
                String daysStr = examData.getMer4();
                classListAffect = Arrays.asList(daysStr.split(","));
                ArrayAdapter<String> arrayAdapter =
                        new ArrayAdapter<>(ExamDataActivity.this,
                                android.R.layout.simple_list_item_1, classListAffect);
                listView.setAdapter(arrayAdapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                if (listView.getParent() != null) {
                    ((ViewGroup) listView.getParent()).removeView(listView);
                }
                builder.setTitle("القاعات المحددة");
                builder.setCancelable(false);
                builder.setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setView(listView);
                AlertDialog mDialog = builder.create();
                mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                mDialog.show();
            }
        });

        // Tap on jjeu4 (view hj4): lists the string returned by getJeu4; like every display
        // handler it only reads the record and never saves.
        jjeu4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);
                String daysStr = examData.getJeu4();
                classListAffect = Arrays.asList(daysStr.split(","));
                ArrayAdapter<String> arrayAdapter =
                        new ArrayAdapter<>(ExamDataActivity.this,
                                android.R.layout.simple_list_item_1, classListAffect);
                listView.setAdapter(arrayAdapter);
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamDataActivity.this);
                if (listView.getParent() != null) {
                    ((ViewGroup) listView.getParent()).removeView(listView);
                }
                builder.setTitle("القاعات المحددة");
                builder.setCancelable(false);
                builder.setNegativeButton("غلق", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setView(listView);
                AlertDialog mDialog = builder.create();
                mDialog.getWindow().getDecorView().setTextDirection(View.TEXT_DIRECTION_RTL);
                mDialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                mDialog.show();
            }
        });

    }

    /**
     * Binds the toolbar and every view field, and attaches the five date listeners. Called once
     * from onCreate after setContentView; the room cells are bound at the end and receive their
     * listeners only after this returns.
     */
    private void find() {

        Toolbar toolbar = findViewById(R.id.exam_data_toolbar);
        // Installs the toolbar as the action bar; the up arrow enabled next is delivered to
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        examDataTrimSP = findViewById(R.id.examDataTrimSP);
        examClassNbrET = findViewById(R.id.examClassNbrET);

        examDateDim = findViewById(R.id.dateDim);
        examDateLundi = findViewById(R.id.dateLundi);
        examDateMardi = findViewById(R.id.dateMardi);
        examDateMer = findViewById(R.id.dateMer);
        examDateJeudi = findViewById(R.id.dateJeudi);

        dd = findViewById(R.id.dd);
        ll = findViewById(R.id.ll);
        mm = findViewById(R.id.mm);
        rr = findViewById(R.id.rr);
        jj = findViewById(R.id.jj);

        dLL = findViewById(R.id.ddLL);
        lLL = findViewById(R.id.llLL);
        mLL = findViewById(R.id.mmLL);
        rLL = findViewById(R.id.rrLL);
        jLL = findViewById(R.id.jjLL);

        // Tap on dLL: opens a date picker at today's date. On confirmation it shows the date in
        // examDateDim, shows its weekday in dd, and saves the date string as the record's 22nd
        // value, the position where other handlers copy getD1().
        dLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A throwaway DatePicker starts at the current date, so its getters give today's
                // day, month and year as the dialog's starting point.
                DatePicker datePicker = new DatePicker(ExamDataActivity.this);
                int currentDay = datePicker.getDayOfMonth();
                // getMonth is zero-based, the same scheme the DatePickerDialog constructor
                // expects, so no adjustment is needed here.
                int currentMonth = datePicker.getMonth();
                int currentYear = datePicker.getYear();
                // Held in a static field of Common; each date tap replaces the previous dialog
                // stored there.
                Common.datePickerDialog = new DatePickerDialog(ExamDataActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                                // The callback parameters are year, zero-based month and day. The
                                // string is day-month-year with the month made 1-based: day 7 with
                                // month index 0 gives 7-1- followed by the year.
                                StringBuilder builderD = new StringBuilder();
                                builderD.append(i2 + "-");
                                builderD.append((i1 + 1) + "-");
                                builderD.append(i);
                                examDateDim.setText(builderD.toString());
                                dateDim = builderD.toString();

                                try {
                                    // The pattern d-M-yyyy matches the built string, since d and M
                                    // accept one or two digits; SimpleDateFormat uses the default
                                    // locale and time zone.
                                    dimancheDate = new SimpleDateFormat("d-M-yyyy").parse(dateDim);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // Common.calendar is shared static state; it is set here and read
                                // on the next line, so the two steps stay together.
                                Common.calendar.setTime(dimancheDate);
                                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so
                                // subtracting one gives an index 0 to 6 into Common.days.
                                day1 = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];
                                dd.setText(day1);

                                // Read inside onDateSet, so unlike the room dialogs, the unchanged
                                // values come from the record as it stands when the date is
                                // confirmed.
                                final ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);
                                // The term comes from selectedTrimestre without the placeholder
                                // check used by the room handlers, and the count is the stored one
                                // from getCalssNbr rather than the field text, so picking a date
                                // never changes the stored count.
                                ExamData examDataSave = new ExamData(
                                        selectedTrimestre, examData.getDim1(), examData.getLun1(), examData.getMar1(),
                                        examData.getMer1(), examData.getJeu1(),
                                        examData.getDim2(), examData.getLun2(), examData.getMar2(), examData.getMer2(),
                                        examData.getJeu2(),
                                        examData.getDim3(), examData.getLun3(), examData.getMar3(), examData.getMer3(),
                                        examData.getJeu3(),
                                        examData.getDim4(), examData.getLun4(), examData.getMar4(), examData.getMer4(),
                                        examData.getJeu4(),
                                        dateDim, examData.getD2(), examData.getD3(),examData.getD4(),examData.getD5(),
                                        examData.getCalssNbr()
                                );
                                // Writes the whole record back, with only the term and the 22nd
                                // value possibly different from what was stored.
                                Common.saveUser.saveExamData(ExamDataActivity.this, examDataSave);
                            }
                        }, currentYear, currentMonth, currentDay);
                Common.datePickerDialog.show();
            }
        });

        // Tap on lLL: same steps as dLL, writing into examDateLundi, ll, day2 and the 23rd value,
        // where other handlers copy getD2().
        lLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker datePicker = new DatePicker(ExamDataActivity.this);
                int currentDay = datePicker.getDayOfMonth();
                int currentMonth = datePicker.getMonth();
                int currentYear = datePicker.getYear();
                Common.datePickerDialog = new DatePickerDialog(ExamDataActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                                StringBuilder builderD = new StringBuilder();
                                // Adding one turns the zero-based month into a calendar month:
                                // month index 11 and day 31 build 31-12- followed by the year.
                                builderD.append(i2 + "-");
                                builderD.append((i1 + 1) + "-");
                                builderD.append(i);
                                examDateLundi.setText(builderD.toString());
                                dateLundi = builderD.toString();

                                try {
                                    lundiDate = new SimpleDateFormat("d-M-yyyy").parse(dateLundi);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // lundiDate is parsed from the same string just shown in
                                // examDateLundi, so the weekday label matches the displayed date.
                                Common.calendar.setTime(lundiDate);
                                day2 = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];
                                ll.setText(day2);

                                final ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);
                                // dateLundi goes in the 23rd position, after the stored getD1
                                // value.
                                ExamData examDataSave = new ExamData(
                                        selectedTrimestre, examData.getDim1(), examData.getLun1(), examData.getMar1(), examData.getMer1(), examData.getJeu1(),
                                        examData.getDim2(), examData.getLun2(), examData.getMar2(), examData.getMer2(), examData.getJeu2(),
                                        examData.getDim3(), examData.getLun3(), examData.getMar3(), examData.getMer3(), examData.getJeu3(),
                                        examData.getDim4(), examData.getLun4(), examData.getMar4(), examData.getMer4(), examData.getJeu4(),
                                        examData.getD1(),dateLundi, examData.getD3(),examData.getD4(),examData.getD5(), examData.getCalssNbr()
                                );
                                Common.saveUser.saveExamData(ExamDataActivity.this, examDataSave);
                            }
                        }, currentYear, currentMonth, currentDay);
                Common.datePickerDialog.show();
            }
        });

        // Tap on mLL: writes examDateMardi, mm, day3 and the 24th value, where other handlers copy
        // getD3().
        mLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker datePicker = new DatePicker(ExamDataActivity.this);
                int currentDay = datePicker.getDayOfMonth();
                int currentMonth = datePicker.getMonth();
                int currentYear = datePicker.getYear();
                Common.datePickerDialog = new DatePickerDialog(ExamDataActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                                StringBuilder builderD = new StringBuilder();
                                builderD.append(i2 + "-");
                                builderD.append((i1 + 1) + "-");
                                builderD.append(i);
                                examDateMardi.setText(builderD.toString());
                                dateMardi = builderD.toString();

                                try {
                                    // A new SimpleDateFormat per call; each instance is used once
                                    // here, so no formatter state is shared between taps.
                                    mardiDate = new SimpleDateFormat("d-M-yyyy").parse(dateMardi);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                Common.calendar.setTime(mardiDate);
                                // The weekday shown comes only from the picked date; nothing
                                // requires the date picked through mLL to fall on any particular
                                // weekday.
                                day3 = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];
                                mm.setText(day3);

                                final ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);
                                // dateMardi sits at position 24, between the stored getD2 and
                                // getD4 values.
                                ExamData examDataSave = new ExamData(
                                        selectedTrimestre, examData.getDim1(), examData.getLun1(), examData.getMar1(), examData.getMer1(), examData.getJeu1(),
                                        examData.getDim2(), examData.getLun2(), examData.getMar2(), examData.getMer2(), examData.getJeu2(),
                                        examData.getDim3(), examData.getLun3(), examData.getMar3(), examData.getMer3(), examData.getJeu3(),
                                        examData.getDim4(), examData.getLun4(), examData.getMar4(), examData.getMer4(), examData.getJeu4(),
                                        examData.getD1(), examData.getD2(),dateMardi,examData.getD4(),examData.getD5(), examData.getCalssNbr()
                                );
                                Common.saveUser.saveExamData(ExamDataActivity.this, examDataSave);
                            }
                        }, currentYear, currentMonth, currentDay);
                Common.datePickerDialog.show();
            }
        });

        // Tap on rLL: writes examDateMer, rr, day4 and the 25th value, where other handlers copy
        // getD4().
        rLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker datePicker = new DatePicker(ExamDataActivity.this);
                int currentDay = datePicker.getDayOfMonth();
                int currentMonth = datePicker.getMonth();
                int currentYear = datePicker.getYear();
                Common.datePickerDialog = new DatePickerDialog(ExamDataActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                                StringBuilder builderD = new StringBuilder();
                                builderD.append(i2 + "-");
                                builderD.append((i1 + 1) + "-");
                                builderD.append(i);
                                examDateMer.setText(builderD.toString());
                                dateMer = builderD.toString();

                                try {
                                    // A ParseException is only printed; execution continues to the
                                    // calendar step with mercrediDate left as it was before this
                                    // call.
                                    mercrediDate = new SimpleDateFormat("d-M-yyyy").parse(dateMer);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                Common.calendar.setTime(mercrediDate);
                                day4 = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];
                                rr.setText(day4);

                                final ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);
                                // dateMer at position 25; all twenty slot strings are carried
                                // over, and only the term may change, to the current spinner
                                // value.
                                ExamData examDataSave = new ExamData(
                                        selectedTrimestre, examData.getDim1(), examData.getLun1(), examData.getMar1(), examData.getMer1(), examData.getJeu1(),
                                        examData.getDim2(), examData.getLun2(), examData.getMar2(), examData.getMer2(), examData.getJeu2(),
                                        examData.getDim3(), examData.getLun3(), examData.getMar3(), examData.getMer3(), examData.getJeu3(),
                                        examData.getDim4(), examData.getLun4(), examData.getMar4(), examData.getMer4(), examData.getJeu4(),
                                        examData.getD1(), examData.getD2(), examData.getD3(), dateMer,examData.getD5(), examData.getCalssNbr()
                                );
                                Common.saveUser.saveExamData(ExamDataActivity.this, examDataSave);
                            }
                        }, currentYear, currentMonth, currentDay);
                Common.datePickerDialog.show();
            }
        });

        // Tap on jLL: writes examDateJeudi, jj, day5 and the 26th value, the last date position,
        // where other handlers copy getD5().
        jLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker datePicker = new DatePicker(ExamDataActivity.this);
                int currentDay = datePicker.getDayOfMonth();
                int currentMonth = datePicker.getMonth();
                int currentYear = datePicker.getYear();
                Common.datePickerDialog = new DatePickerDialog(ExamDataActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                                StringBuilder builderD = new StringBuilder();
                                builderD.append(i2 + "-");
                                // Month index plus one: index 5 gives 6 in the string.
                                builderD.append((i1 + 1) + "-");
                                builderD.append(i);
                                examDateJeudi.setText(builderD.toString());
                                dateJeudi = builderD.toString();

                                try {
                                    jeudiDate = new SimpleDateFormat("d-M-yyyy").parse(dateJeudi);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                Common.calendar.setTime(jeudiDate);
                                day5 = Common.days[Common.calendar.get(Calendar.DAY_OF_WEEK) - 1];
                                jj.setText(day5);

                                final ExamData examData = Common.saveUser.getExamData(ExamDataActivity.this);
                                // dateJeudi at position 26, followed only by the stored count.
                                ExamData examDataSave = new ExamData(
                                        selectedTrimestre, examData.getDim1(), examData.getLun1(), examData.getMar1(), examData.getMer1(), examData.getJeu1(),
                                        examData.getDim2(), examData.getLun2(), examData.getMar2(), examData.getMer2(), examData.getJeu2(),
                                        examData.getDim3(), examData.getLun3(), examData.getMar3(), examData.getMer3(), examData.getJeu3(),
                                        examData.getDim4(), examData.getLun4(), examData.getMar4(), examData.getMer4(), examData.getJeu4(),
                                        examData.getD1(), examData.getD2(), examData.getD3(),examData.getD4(), dateJeudi , examData.getCalssNbr()
                                );
                                Common.saveUser.saveExamData(ExamDataActivity.this, examDataSave);
                            }
                        }, currentYear, currentMonth, currentDay);
                Common.datePickerDialog.show();
            }
        });

        // Room cells are bound after the date listeners. The date listeners never touch these
        // cells, so the order inside find() does not affect them, but all of this must finish
        // before onCreate attaches the room listeners.
        dim1 = findViewById(R.id.dd1);
        dim2 = findViewById(R.id.dd2);
        dim3 = findViewById(R.id.dd3);
        dim4 = findViewById(R.id.dd4);

        lun1 = findViewById(R.id.dl1);
        lun2 = findViewById(R.id.dl2);
        lun3 = findViewById(R.id.dl3);
        lun4 = findViewById(R.id.dl4);

        mar1 = findViewById(R.id.dm1);
        mar2 = findViewById(R.id.dm2);
        mar3 = findViewById(R.id.dm3);
        mar4 = findViewById(R.id.dm4);

        mer1 = findViewById(R.id.dr1);
        mer2 = findViewById(R.id.dr2);
        mer3 = findViewById(R.id.dr3);
        mer4 = findViewById(R.id.dr4);

        jeu1 = findViewById(R.id.dj1);
        jeu2 = findViewById(R.id.dj2);
        jeu3 = findViewById(R.id.dj3);
        jeu4 = findViewById(R.id.dj4);

        // The display cells; their ids pair with the selection cells by letter and number, so hd1
        // lists the getter that dd1 saves into.
        ddim1 = findViewById(R.id.hd1);
        ddim2 = findViewById(R.id.hd2);
        ddim3 = findViewById(R.id.hd3);
        ddim4 = findViewById(R.id.hd4);

        llun1 = findViewById(R.id.hl1);
        llun2 = findViewById(R.id.hl2);
        llun3 = findViewById(R.id.hl3);
        llun4 = findViewById(R.id.hl4);

        mmar1 = findViewById(R.id.hm1);
        mmar2 = findViewById(R.id.hm2);
        mmar3 = findViewById(R.id.hm3);
        mmar4 = findViewById(R.id.hm4);

        mmer1 = findViewById(R.id.hr1);
        mmer2 = findViewById(R.id.hr2);
        mmer3 = findViewById(R.id.hr3);
        mmer4 = findViewById(R.id.hr4);

        jjeu1 = findViewById(R.id.hj1);
        jjeu2 = findViewById(R.id.hj2);
        jjeu3 = findViewById(R.id.hj3);
        jjeu4 = findViewById(R.id.hj4);

    }

    //    SelectSpinnerValue
    private void selectSpinnerValue(Spinner spinner, String myString) {
        // Selects the first spinner item whose text equals myString ignoring case, or item 0 when
        // none does.
        int index = getIndex(spinner, myString);
        spinner.setSelection(index);
    }

    /**
     * Linear scan over the spinner's items; the first match wins, so duplicate texts select the
     * earliest one, and a null or unmatched myString leaves index at 0.
     */
    private int getIndex(Spinner spinner, String myString) {
        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns the room count typed in the field, or -1 when the text is not an int.
     */
    private int parseClassNbr(String text) {
        // Integer.parseInt accepts an optional sign, so +5 gives 5 and -3 gives -3, which the
        // callers' >= 0 test rejects; 007 gives 7. Spaces, an empty field, decimals or a value
        // beyond Integer.MAX_VALUE throw NumberFormatException and give -1.
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Finishes without calling super, so the activity closes directly; every save happens inside
     * the listeners, so nothing is pending here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home and closes the screen; every item, that
     * one included, is still passed to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
