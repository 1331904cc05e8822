/*
 * Lets the user pick start and end date-times, type a title and description, and write a repeating
 * event with a reminder through the CalendarContract provider, or delete the last event it wrote.
 * The pickers put formatted text into two TextViews, and insertEvent parses that text back with
 * dateFormat. The new event's row id comes from the URI the provider returns and goes to
 * addReminder, which stores it in eventId for the delete button. The create button checks for
 * WRITE_CALENDAR and, if it is missing, asks for both calendar permissions;
 * onRequestPermissionsResult then retries insertEvent.
 */
package com.dalriro.health.app.ui.mine.test

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.CalendarContract
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dalriro.health.app.R
import com.dalriro.health.app.widget.BaseBottomSheetDialogFragment
import com.dalriro.health.app.widget.timeSelect.TimeSelectBottomDialog
import com.dalriro.health.app.widget.timeSelect.OnTimeBottomSelectListener
import java.text.SimpleDateFormat
import java.util.TimeZone

class TestCalFragment : BaseBottomSheetDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_test_cal
    }

    private lateinit var startTextView: TextView
    private lateinit var endTextView: TextView
    private lateinit var titleEdit: EditText
    private lateinit var descEdit: EditText

    /**
     * Id of the last inserted event. It stays null until an insert succeeds and goes back to null
     * after a successful delete. It is set even if the reminder insert then fails.
     */
    private var eventId: Int? = null

    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * Adds an alert reminder to the event with the given row id and reports success or failure
     * with a toast.
     */
    private fun addReminder(id: Int) {
        eventId = id
        val reminder = ContentValues()
        reminder.put(CalendarContract.Reminders.EVENT_ID, id)
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        // MINUTES counts minutes before each occurrence starts, so the alert fires 15 minutes
        // early.
        reminder.put(CalendarContract.Reminders.MINUTES, 15)

        val uri = context?.contentResolver?.insert(CalendarContract.Reminders.CONTENT_URI, reminder)
        if (uri != null) {
            Toast.makeText(requireContext(), "创建成功", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(requireContext(), "创建失败", Toast.LENGTH_SHORT).show()
        }
    }

    private fun insertEvent() {
        val startTime = startTextView.text.toString()
        val endTime = endTextView.text.toString()

        // Only emptiness is checked here. Text that does not match dateFormat reaches parse
        // unchanged.
        if (startTime.isNotEmpty() && endTime.isNotEmpty()) {
            val event = ContentValues()
            event.put(CalendarContract.Events.CALENDAR_ID, 1)
            event.put(CalendarContract.Events.TITLE, titleEdit.text.toString())
            event.put(CalendarContract.Events.DESCRIPTION, descEdit.text.toString())
            event.put(CalendarContract.Events.HAS_ALARM, 1)

            // Both times are parsed in the device's default zone, which is also the zone written
            // to EVENT_TIMEZONE. A null parse result becomes 0.
            event.put(CalendarContract.Events.DTSTART, dateFormat.parse(startTime)?.time ?: 0)
            event.put(CalendarContract.Events.DTEND, dateFormat.parse(endTime)?.time ?: 0)
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)

            // The rule repeats the event daily and stops after five occurrences.
            event.put(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=5")

            val uri = context?.contentResolver?.insert(CalendarContract.Events.CONTENT_URI, event)
            if (uri != null) {
                // The provider returns the inserted row's URI, and its last segment is the new
                // numeric event id.
                addReminder(uri.lastPathSegment!!.toInt())
            } else {
                Toast.makeText(requireContext(), "创建失败", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(requireContext(), "未设定起始时间", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // The indexes follow the order of the request below: write first, then read. Both must be
        // granted. A request cut short delivers no results and is ignored.
        if (grantResults.size < 2) return
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED
            && grantResults[1] == PackageManager.PERMISSION_GRANTED
        ) {
            // Both permissions are granted at this point, so the event insert that was held back
            // when the create button was tapped runs now.
            insertEvent()
        } else {
            Toast.makeText(requireContext(), "无权限", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startTextView = view.findViewById(R.id.startText)
        endTextView = view.findViewById(R.id.endText)
        titleEdit = view.findViewById(R.id.titleEdit)
        descEdit = view.findViewById(R.id.descEdit)

        view.findViewById<Button>(R.id.startButton).setOnClickListener {
            val selectBottomDialog = TimeSelectBottomDialog.builder()
            selectBottomDialog.setParams(null, "datetime", "yyyy-MM-dd HH:mm:ss", null, null, null)
            selectBottomDialog.setSelectListener(object : OnTimeBottomSelectListener {
                override fun onTimeSelected(time: String) {
                    startTextView.text = time
                }
            })
            selectBottomDialog.show(requireActivity())
        }
        view.findViewById<Button>(R.id.endButton).setOnClickListener {
            val startDate = startTextView.text.toString()
            val selectBottomDialog = TimeSelectBottomDialog.builder()
            // The start text is read when this button is tapped, so changing the start time
            // afterwards does not affect a picker that is already open.
            selectBottomDialog.setParams(null, "datetime", "yyyy-MM-dd HH:mm:ss", startDate, null, startDate)
            selectBottomDialog.setSelectListener(object : OnTimeBottomSelectListener {
                override fun onTimeSelected(time: String) {
                    endTextView.text = time
                }
            })
            selectBottomDialog.show(requireActivity())
        }
        view.findViewById<Button>(R.id.createButton).setOnClickListener {
            // Only WRITE_CALENDAR is checked here, but a request asks for both permissions, and
            // the result handler inserts only when both are granted.
            if (ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.WRITE_CALENDAR
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                insertEvent()
            } else {
                // Requesting through the fragment sends the answer to this fragment's
                // onRequestPermissionsResult. That handler does not check the request code.
                requestPermissions(
                    arrayOf(
                        Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.READ_CALENDAR
                    ), 0x00
                )
            }
        }
        view.findViewById<Button>(R.id.deleteButton).setOnClickListener {
            if (eventId != null) {
                // This deletes by row id only and returns how many rows were removed, or null when
                // there is no context.
                val deleteNums = context?.contentResolver?.delete(
                    CalendarContract.Events.CONTENT_URI, "_id=$eventId", null
                )
                if (deleteNums != null && deleteNums > 0) {
                    // Clearing the id makes a second tap report that no event was created, instead
                    // of retrying the delete.
                    eventId = null
                    Toast.makeText(requireContext(), "删除成功", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(requireContext(), "删除失败", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(requireContext(), "没有创建事件", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
