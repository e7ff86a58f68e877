/*
 * Activity that reads the "pdf name" and "pdf path" extras, titles the screen with the name, loads
 * the file with the Android port of PDFBox and adds one ImageView per rendered page to the pages
 * LinearLayout. An IOException anywhere in loading or rendering leaves the screen empty and shows
 * a toast naming the file.
 */
package com.pritavo.digitalelectronics;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;

/**
 * Shows the lesson PDF at the "pdf path" extra, every page as an image, under the "pdf name" title.
 */
public class Storyread extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storyread);
        String name = getIntent().getStringExtra("pdf name");
        setTitle(name);

        LinearLayout pages = findViewById(R.id.pages);
        // PDFBox on Android needs its resource loader set up before a document is loaded.
        PDFBoxResourceLoader.init(getApplicationContext());
        // Try-with-resources closes the document after all pages are rendered, and also when
        // rendering fails.
        try (PDDocument document = PDDocument.load(new File(getIntent().getStringExtra("pdf path")))) {
            PDFRenderer renderer = new PDFRenderer(document);
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                ImageView page = new ImageView(this);
                // Together with WRAP_CONTENT height and full width, this lets each page's height
                // follow the bitmap's aspect ratio.
                page.setAdjustViewBounds(true);
                page.setImageBitmap(renderer.renderImage(i));
                pages.addView(page, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        } catch (IOException e) {
            // Pages rendered before the failure are dropped, so a partly readable file shows
            // nothing.
            pages.removeAllViews();
            Toast.makeText(this, getString(R.string.cannot_open, name), Toast.LENGTH_SHORT).show();
        }
    }
}
