/*
 * Manages phone contacts that match an exact display name, through the Contacts provider.
 * getContactIds finds the raw contacts whose structured-name row matches. hasContact gathers every
 * phone number of those raw contacts and compares the set with the wanted numbers. deleteContacts
 * and addContact each apply one batch of provider operations.
 */
package com.meldetra.huinongbao.call;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads and writes one named entry of the phone's contacts (raw contacts with a display name and
 * mobile numbers).
 */
public class PhoneNumberStorage {
    /**
     * Taken from the context once; every query and batch goes through it.
     */
    private final ContentResolver resolver;

    public PhoneNumberStorage(Context context) {
        this.resolver = context.getContentResolver();
    }

    /**
     * Raw contact ids whose display name equals name.
     */
    public List<Integer> getContactIds(String name) {
        List<Integer> ids = new ArrayList<>();
        // The match is on the exact display-name string. A name shared by several raw contacts
        // yields each of their ids, and a null cursor gives an empty list.
        try (Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data.RAW_CONTACT_ID},
                ContactsContract.Data.MIMETYPE + "=? AND " + ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME + "=?",
                new String[]{ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, name}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
        }
        return ids;
    }

    /**
     * True when the contacts named name hold exactly these numbers.
     */
    public boolean hasContact(String name, List<String> numbers) {
        Set<String> stored = new HashSet<>();
        for (Integer id : getContactIds(name)) {
            // Runs one query per raw contact id, each limited to phone-number rows.
            try (Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                    ContactsContract.Data.RAW_CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                    new String[]{String.valueOf(id), ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    stored.add(cursor.getString(0));
                }
            }
        }
        // The comparison ignores order and duplicates: stored {a, b} matches numbers [b, a, a]. An
        // empty stored set gives false even when numbers is empty.
        return !stored.isEmpty() && stored.equals(new HashSet<>(numbers));
    }

    /**
     * Deletes each listed raw contact in one batch; an empty list applies an empty batch, and
     * provider failures surface as the thrown exception.
     */
    public void deleteContacts(List<Integer> rawContactIds) throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (Integer id : rawContactIds) {
            ops.add(ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI)
                    .withSelection(ContactsContract.RawContacts._ID + "=?", new String[]{String.valueOf(id)}).build());
        }
        resolver.applyBatch(ContactsContract.AUTHORITY, ops);
    }

    /**
     * Adds one contact named name with every number as a mobile number.
     */
    public void addContact(String name, List<String> numbers) throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // The raw contact is inserted first with no account type or name. The following rows refer
        // back to result 0, the id this insert creates, so this insert must stay first.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
        // Each number becomes its own mobile phone row; a number repeated in the list is inserted
        // as separate rows.
        for (String number : numbers) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, number)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());
        }
        resolver.applyBatch(ContactsContract.AUTHORITY, ops);
    }
}
