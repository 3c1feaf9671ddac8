/*
 * Extends BaseJson with an ArrayList of String arrays as its type argument.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

import java.util.ArrayList;

public class AdressEntity extends BaseJson<ArrayList<String[]>> {
}
