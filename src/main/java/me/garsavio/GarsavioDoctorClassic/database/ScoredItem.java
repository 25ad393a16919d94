/*
 * Public mutable record pairing an id, name and code with a floating-point score.
 */
package me.garsavio.GarsavioDoctorClassic.database;

public final class ScoredItem {
        public int id;
        public String name;
        public String code;
        public double score;
}
