/*
 * Handles a click on a lucky record's details text by choosing a dialog from the record's state
 * and prize type. For state 0 it opens one of three input forms. Each form is wired to a callback
 * that holds this listener, so the callback can read recordId and reach the adapter's
 * submitExchange. Any other state opens an info dialog for the record.
 */
package com.qq.e.o.minigame.adapter;

import android.view.View;

import com.qq.e.o.minigame.data.model.LuckyRecord;
import com.qq.e.o.minigame.dialog.ContactFormDialog;
import com.qq.e.o.minigame.dialog.LuckyInfoDialog;
import com.qq.e.o.minigame.dialog.PhoneFormDialog;
import com.qq.e.o.minigame.dialog.RemarkFormDialog;

class ExchangeClickListener implements View.OnClickListener {

    final LuckyRecordAdapter adapter;
    final int state;
    final int prizeType;
    final String prizeName;
    /**
     * Read by the input callbacks and passed to submitExchange as the record to exchange.
     */
    final int recordId;
    final LuckyRecord record;

    ExchangeClickListener(LuckyRecordAdapter adapter, int state, int prizeType, String prizeName, int recordId, LuckyRecord record) {
        this.adapter = adapter;
        this.state = state;
        this.prizeType = prizeType;
        this.prizeName = prizeName;
        this.recordId = recordId;
        this.record = record;
    }

    @Override
    public void onClick(View v) {

        // Only state 0 leads to an input form; a state-0 record whose prize type is not 1, 2 or 5
        // does nothing on click.
        if (state == 0) {

            if (prizeType == 1) {
                final PhoneFormDialog phoneFormDialog = new PhoneFormDialog(adapter.context);
                phoneFormDialog.setPrizeName(prizeName);
                phoneFormDialog.setListener(new PhoneInputCallback(this, phoneFormDialog));
                // Not cancelable, so the form closes only through the confirm or refuse actions
                // handled by its callback.
                phoneFormDialog.setCancelable(false);
                phoneFormDialog.show();
            } else if (prizeType == 2) {
                final ContactFormDialog contactFormDialog = new ContactFormDialog(adapter.context);
                contactFormDialog.setPrizeName(prizeName);
                contactFormDialog.setListener(new AddressInputCallback(this, contactFormDialog));
                contactFormDialog.setCancelable(false);
                contactFormDialog.show();
            } else if (prizeType == 5) {
                final RemarkFormDialog remarkFormDialog = new RemarkFormDialog(adapter.context);
                remarkFormDialog.setPrizeName(prizeName);
                remarkFormDialog.setListener(new RemarkInputCallback(this, remarkFormDialog));
                remarkFormDialog.setCancelable(false);
                remarkFormDialog.show();
            }
        } else {
            final LuckyInfoDialog infoFormDialog = new LuckyInfoDialog(adapter.context);
            infoFormDialog.setRecord(record);
            infoFormDialog.show();
        }
    }
}
