/*
 * Robolectric tests for Storyread. One builds a real two-page PDF with PDFBox in a temporary
 * folder and opens it with the same extras MainActivity sends. It expects one ImageView per page
 * and the file name as the title. The other points at a file that is never created and expects no
 * pages and the failure toast. open() builds the intent and runs the activity through setup.
 */
package com.pritavo.digitalelectronics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StoryreadTest {

    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards, so files never carry
     * over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showsEveryPageUnderItsName() throws Exception {
        File pdf = folder.newFile("lecture_2_7.pdf");
        // The document is saved and closed before the activity opens the file, so it reads a
        // complete PDF.
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.addPage(new PDPage());
            document.save(pdf);
        }

        Storyread activity = open(pdf.getPath(), "lecture_2_7.pdf");

        LinearLayout pages = activity.findViewById(R.id.pages);
        assertEquals(2, pages.getChildCount());
        // A drawable on the second view shows that a later page was rendered, not just the first.
        assertNotNull(((ImageView) pages.getChildAt(1)).getDrawable());
        assertEquals("lecture_2_7.pdf", activity.getTitle().toString());
    }

    @Test
    public void missingFileShowsToastAndNoPage() {
        // The file is never created, so loading fails with an IOException and takes the toast
        // path.
        Storyread activity = open(new File(folder.getRoot(), "lecture_9_9.pdf").getPath(), "lecture_9_9.pdf");

        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.pages)).getChildCount());
        // This pins the cannot_open string, formatted with the name extra.
        assertEquals("Can't open lecture_9_9.pdf", ShadowToast.getTextOfLatestToast());
    }

    private static Storyread open(String path, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Storyread.class)
                .putExtra("pdf path", path)
                .putExtra("pdf name", name);
        return Robolectric.buildActivity(Storyread.class, intent).setup().get();
    }
}
