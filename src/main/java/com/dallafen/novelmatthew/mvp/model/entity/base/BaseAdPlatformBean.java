/*
 * Carries a fixed set of string values and one int flag with no behaviour beyond storing and
 * returning each field. Every field is private and has exactly one getter and one setter that read
 * or overwrite it directly, so the bean's whole state is whatever the last setter calls left. No
 * constructor or initializer assigns anything: String fields start as null and sound_switch starts
 * at 0. Because it implements Serializable and holds only String and int fields, a filled instance
 * can go through standard Java serialization.
 */
package com.dallafen.novelmatthew.mvp.model.entity.base;

import java.io.Serializable;

/**
 * 移动广告平台
 */

public class BaseAdPlatformBean implements Serializable {

    /**
     * aid, ecode and ecode1 are three separate values; ecode and ecode1 share no storage, so
     * setting one leaves the other as it was, null included.
     */
    private String aid;
    private String ecode;
    private String ecode1;

    /**
     * Each of p, q, r and s sits beside a field whose name adds an ad prefix and an Alt suffix;
     * the class treats every such pair as two independent strings and never derives one from the
     * other.
     */
    private String p;
    private String adPAlt;
    private String q;
    private String adQAlt;
    private String r;
    private String adRAlt;
    private String s;
    private String adSAlt;

    /**
     * t, u and v are declared without an Alt counterpart; like every String here they read as null
     * until their setter runs.
     */
    private String t;
    private String u;
    private String v;

    /**
     * In this block only a, b, c, d, e, f, g, n and o have an adXAlt field beside them, while h,
     * i, j, k, l and m do not; aa1, ai, ak and as are separate fields, not variants of a.
     */
    private String a;
    private String adAAlt;
    private String aa1;
    private String ai;
    private String ak;
    private String as;
    private String l;
    private String b;
    private String c;
    private String adBAlt;
    private String adCAlt;
    private String d;
    private String f;
    private String e;
    private String adDAlt;
    private String adEAlt;
    private String adFAlt;
    private String g;
    private String adGAlt;
    private String h;
    private String i;
    private String j;
    private String k;
    private String m;
    private String n;
    private String adNAlt;
    private String o;
    private String adOAlt;

    /**
     * The single primitive field: it cannot be null, so an instance whose setSound_switch was
     * never called reads 0, which cannot be told apart from an explicit 0.
     */
    private int sound_switch;

    /**
     * Getters return the stored reference as is, with no copying or defaulting; a null field comes
     * back as null, and because String is immutable a caller cannot change the bean through the
     * returned value.
     */
    public String getA() {
        return a;
    }

    public String getAdAAlt() {
        return adAAlt;
    }

    public String getAa1() {
        return aa1;
    }

    public String getAi() {
        return ai;
    }

    public String getAid() {
        return aid;
    }

    public String getAk() {
        return ak;
    }

    public String getAs() {
        return as;
    }

    public String getB() {
        return b;
    }

    public String getAdBAlt() {
        return adBAlt;
    }

    public String getC() {
        return c;
    }

    public String getAdCAlt() {
        return adCAlt;
    }

    public String getD() {
        return d;
    }

    public String getAdDAlt() {
        return adDAlt;
    }

    public String getE() {
        return e;
    }

    public String getAdEAlt() {
        return adEAlt;
    }

    public String getEcode() {
        return ecode;
    }

    public String getEcode1() {
        return ecode1;
    }

    public String getF() {
        return f;
    }

    public String getAdFAlt() {
        return adFAlt;
    }

    public String getG() {
        return g;
    }

    public String getAdGAlt() {
        return adGAlt;
    }

    public String getH() {
        return h;
    }

    public String getI() {
        return i;
    }

    public String getJ() {
        return j;
    }

    public String getK() {
        return k;
    }

    public String getL() {
        return l;
    }

    public String getM() {
        return m;
    }

    public String getN() {
        return n;
    }

    public String getAdNAlt() {
        return adNAlt;
    }

    public String getO() {
        return o;
    }

    public String getAdOAlt() {
        return adOAlt;
    }

    public String getP() {
        return p;
    }

    public String getAdPAlt() {
        return adPAlt;
    }

    public String getQ() {
        return q;
    }

    public String getAdQAlt() {
        return adQAlt;
    }

    public String getR() {
        return r;
    }

    public String getAdRAlt() {
        return adRAlt;
    }

    public String getS() {
        return s;
    }

    public String getAdSAlt() {
        return adSAlt;
    }

    /**
     * Keeps the underscore from the field name, so the getter, setter and field all line up as
     * sound_switch under the JavaBeans get/set naming pattern.
     */
    public int getSound_switch() {
        return sound_switch;
    }

    public String getT() {
        return t;
    }

    public String getU() {
        return u;
    }

    public String getV() {
        return v;
    }

    /**
     * Setters overwrite unconditionally: null, empty and repeated values are all accepted without
     * checks, and the last call wins. No method is synchronized, so threads sharing one instance
     * need their own coordination.
     */
    public void setA(String a) {
        this.a = a;
    }

    public void setAdAAlt(String adAAlt) {
        this.adAAlt = adAAlt;
    }

    public void setAa1(String aa1) {
        this.aa1 = aa1;
    }

    public void setAi(String ai) {
        this.ai = ai;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public void setAs(String as) {
        this.as = as;
    }

    public void setB(String b) {
        this.b = b;
    }

    public void setAdBAlt(String adBAlt) {
        this.adBAlt = adBAlt;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setAdCAlt(String adCAlt) {
        this.adCAlt = adCAlt;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setAdDAlt(String adDAlt) {
        this.adDAlt = adDAlt;
    }

    public void setE(String e) {
        this.e = e;
    }

    public void setAdEAlt(String adEAlt) {
        this.adEAlt = adEAlt;
    }

    public void setEcode(String ecode) {
        this.ecode = ecode;
    }

    public void setEcode1(String ecode1) {
        this.ecode1 = ecode1;
    }

    public void setF(String f) {
        this.f = f;
    }

    public void setAdFAlt(String adFAlt) {
        this.adFAlt = adFAlt;
    }

    public void setG(String g) {
        this.g = g;
    }

    public void setAdGAlt(String adGAlt) {
        this.adGAlt = adGAlt;
    }

    public void setH(String h) {
        this.h = h;
    }

    public void setI(String i) {
        this.i = i;
    }

    public void setJ(String j) {
        this.j = j;
    }

    public void setK(String k) {
        this.k = k;
    }

    public void setL(String l) {
        this.l = l;
    }

    public void setM(String m) {
        this.m = m;
    }

    public void setN(String n) {
        this.n = n;
    }

    public void setAdNAlt(String adNAlt) {
        this.adNAlt = adNAlt;
    }

    public void setO(String o) {
        this.o = o;
    }

    public void setAdOAlt(String adOAlt) {
        this.adOAlt = adOAlt;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setAdPAlt(String adPAlt) {
        this.adPAlt = adPAlt;
    }

    public void setQ(String q) {
        this.q = q;
    }

    public void setAdQAlt(String adQAlt) {
        this.adQAlt = adQAlt;
    }

    public void setR(String r) {
        this.r = r;
    }

    public void setAdRAlt(String adRAlt) {
        this.adRAlt = adRAlt;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setAdSAlt(String adSAlt) {
        this.adSAlt = adSAlt;
    }

    /**
     * Any int is stored, negatives and values other than 0 or 1 included; nothing here limits the
     * range.
     */
    public void setSound_switch(int sound_switch) {
        this.sound_switch = sound_switch;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setU(String u) {
        this.u = u;
    }

    public void setV(String v) {
        this.v = v;
    }
}
