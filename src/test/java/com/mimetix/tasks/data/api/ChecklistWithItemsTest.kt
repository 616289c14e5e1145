/*
 * Parses one API-shaped checklist JSON with Gson and checks the nested progress, the optional
 * completedBy object and the three status flags.
 */
package com.mimetix.tasks.data.api

import com.google.gson.Gson
import org.junit.Assert.*
import org.junit.Test

class ChecklistWithItemsTest {
    @Test
    fun readsTheApiJsonAndMatchesStatusExactly() {
        val json = """{"id":7,"templateId":2,"title":"A","status":"in_progress","instanceDate":"",
            "progress":{"completed":1,"required":2,"total":3,"percentage":33},
            "items":[{"id":1,"title":"B","sortOrder":0,"isRequired":true,"isCompleted":true,"completedBy":{"id":4,"name":"Ana"}}]}"""
        val checklist = Gson().fromJson(json, ChecklistWithItems::class.java)
        assertEquals(33, checklist.progress.percentage)
        assertEquals("Ana", checklist.items[0].completedBy?.name)
        // The status "in_progress" must set only isInProgress.
        assertTrue(checklist.isInProgress && !checklist.isCompleted && !checklist.isPending)
        // Changing only the letter case must clear all three flags, so the test requires an exact,
        // case-sensitive match with no fallback status.
        val unknown = checklist.copy(status = "In_Progress")
        assertFalse(unknown.isCompleted || unknown.isInProgress || unknown.isPending)
    }
}
