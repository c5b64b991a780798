package com.RalteTec.model;

/**
 * The lesson book; only declared as a field in PrintListActivity, so it has no members.
 */
public class DaftarNossos {
}
