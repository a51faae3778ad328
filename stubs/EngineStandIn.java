/*
 * A plain stand-in for the external analysis engine, which this machine lacks and which is not
 * rebuilt. The program runs the engine with its input file as the only argument and reads what it
 * prints; the launcher script beside this file runs it (Java 17 source launch, nothing to build).
 *
 * It reads only that file and never standard input. It reads every statement the program writes:
 * the preference options, "*" comments, echo, bind (one line or a block), var, func (one line or a
 * body closed by end), the model blocks (markov, mrgp, gspn, srn, ftree, block, relgraph, graph,
 * pfqn, mpfqn, pms) to the ends that close them, expr, loop ... end and a closing end. It prints one
 * line per model block, does the arithmetic of bound names, vars and funcs, and solves no model: a
 * measure of a model is reported as not solved. A file or statement it can't read gives one line
 * starting with "error" that names the line.
 */
import java.io.IOException;
import java.math.BigDecimal;
import java.math.MathContext;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EngineStandIn {

    /** A file, statement or block that is not understood. */
    static class Fail extends RuntimeException {
        Fail(String message) { super(message); }
    }

    /** A measure of a model, which the stand-in does not compute. */
    static class NotSolved extends RuntimeException {
        NotSolved() { super(null, null, false, false); }
    }

    static final String NOT_SOLVED = "not solved by the engine stand-in";
    static final Set<String> OPTIONS = Set.of("format", "verbose", "factor", "bdd", "voronoi", "info",
            "epsilon", "ltimep", "rtimep");
    static final Set<String> KINDS = Set.of("markov", "mrgp", "gspn", "srn", "ftree", "block", "relgraph",
            "graph", "pfqn", "mpfqn", "pms");
    static final Set<String> MATH = Set.of("exp", "log", "ln", "log10", "sqrt", "sin", "cos", "tan", "asin",
            "acos", "atan", "abs", "floor", "ceil", "min", "max", "pow");
    static final Pattern NAME = Pattern.compile("[A-Za-z_]\\w*");
    static final Pattern CALL = Pattern.compile("[A-Za-z_]\\w*\\s*\\(.*\\)");
    static final Pattern FUNC = Pattern.compile("func\\s+([A-Za-z_]\\w*)\\s*\\(([^)]*)\\)\\s*(.*)");
    static final Pattern TOKEN = Pattern.compile("(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?|[A-Za-z_]\\w*");
    static final Pattern LOOP = Pattern.compile("loop\\s+([A-Za-z_]\\w*)\\s*,(.*)");

    List<String> lines;
    int pos;              // index of the next line to read
    int line;             // number of the line being read, for the error message
    int digits = 4;       // set by "format N"
    final StringBuilder out = new StringBuilder();
    final Map<String, Double> values = new HashMap<>();  // bound names and loop variables
    final Map<String, String> exprs = new HashMap<>();   // vars, and binds that name a model measure
    final Map<String, String[]> funcs = new HashMap<>(); // name -> {parameters, body}
    final Set<String> models = new HashSet<>();

    public static void main(String[] args) {
        EngineStandIn engine = new EngineStandIn();
        if (args.length < 1) {
            System.out.println("error: no input file given");
            System.exit(1);
        }
        try {
            String text = new String(Files.readAllBytes(Paths.get(args[0])), Charset.defaultCharset());
            engine.lines = Arrays.asList(text.split("\r\n|\r|\n", -1));
        } catch (IOException | RuntimeException e) {
            System.out.println("error: cannot read the input file " + args[0]);
            System.exit(1);
        }
        try {
            engine.block(true);
        } catch (Fail | StackOverflowError e) {
            String why = e instanceof Fail ? e.getMessage() : "recursion too deep";
            System.out.println("error at line " + engine.line + ": " + why);
            System.exit(1);
        }
        System.out.print(engine.out);
        System.out.flush();
    }

    /** The next line that is neither blank nor a "*" comment, trimmed; null at the end of the file. */
    String next() {
        while (pos < lines.size()) {
            String s = lines.get(pos++).trim();
            if (!s.isEmpty() && !s.startsWith("*")) {
                line = pos;
                return s;
            }
        }
        return null;
    }

    static String firstWord(String s) {
        return s.split("[\\s(,;]", 2)[0];
    }

    /** Reads statements up to an "end" (true) or the end of the file (false); exec false only reads. */
    boolean block(boolean exec) {
        for (String s; (s = next()) != null; ) {
            if (s.equals("end")) return true;
            statement(s, exec);
        }
        return false;
    }

    void statement(String s, boolean exec) {
        String word = firstWord(s);
        String rest = s.substring(word.length()).trim();
        if (OPTIONS.contains(word)) {
            if (word.equals("format")) {
                try {
                    int n = Integer.parseInt(rest);
                    if (n < 1 || n > 30) throw new NumberFormatException();
                    if (exec) digits = n;
                } catch (NumberFormatException e) {
                    throw new Fail("format needs a number of digits: " + s);
                }
            }
        } else if (word.equals("echo")) {
            if (exec) out.append(s.length() > 5 ? s.substring(5) : "").append('\n');
        } else if (word.equals("bind")) {
            if (!rest.isEmpty()) {
                bind(rest, s, exec);
                return;
            }
            int at = line;
            for (String b; !"end".equals(b = next()); ) {
                if (b == null) throw unclosed("bind block", at);
                bind(b, b, exec);
            }
        } else if (word.equals("var")) {
            String[] nv = nameAndValue(rest, s);
            check(nv[1]);
            if (exec) {
                exprs.put(nv[0], nv[1]);
                values.remove(nv[0]);
            }
        } else if (word.equals("func")) {
            Matcher m = FUNC.matcher(s);
            if (!m.matches()) throw new Fail("func not understood: " + s);
            String body = m.group(3).isEmpty() ? body(line) : m.group(3);
            if (exec) funcs.put(m.group(1), new String[] {m.group(2), body});
        } else if (word.equals("expr")) {
            if (rest.isEmpty()) throw new Fail("expr without an expression");
            for (String e : split(rest, ",")) show(e, exec);
        } else if (word.equals("loop")) {
            loop(s, exec);
        } else if (KINDS.contains(word)) {
            model(word, s, exec);
        } else if (CALL.matcher(s).matches()) {
            show(s, exec);
        } else {
            throw new Fail("statement not understood: " + s);
        }
    }

    Fail unclosed(String what, int at) {
        line = at;
        return new Fail(what + " not closed by end");
    }

    static String[] nameAndValue(String text, String s) {
        String[] nv = text.split("\\s+", 2);
        if (nv.length < 2 || !NAME.matcher(nv[0]).matches()) throw new Fail("name and value expected: " + s);
        return nv;
    }

    void bind(String text, String s, boolean exec) {
        String[] nv = nameAndValue(text, s);
        if (!exec) {
            check(nv[1]);
            return;
        }
        try {
            values.put(nv[0], eval(nv[1], Map.of()));
            exprs.remove(nv[0]);
        } catch (NotSolved e) {
            exprs.put(nv[0], nv[1]);
            values.remove(nv[0]);
        }
    }

    /** A multi-line func body up to its end; "if" and "loop" lines inside it nest their own end. */
    String body(int at) {
        StringBuilder b = new StringBuilder();
        int depth = 0;
        for (String s; (s = next()) != null; ) {
            String w = firstWord(s);
            if (s.equals("end") && depth-- == 0) return b.toString().trim();
            if (w.equals("if") || w.equals("loop")) depth++;
            b.append(s).append(' ');
        }
        throw unclosed("func", at);
    }

    void show(String e, boolean exec) {
        if (!exec) {
            check(e);
            return;
        }
        String value;
        try {
            value = fmt(eval(e, Map.of()));
        } catch (NotSolved n) {
            value = NOT_SOLVED;
        }
        out.append(e).append(": ").append(value).append('\n');
    }

    void loop(String s, boolean exec) {
        Matcher m = LOOP.matcher(s);
        List<String> p = m.matches() ? split(m.group(2), ",") : List.of();
        if (p.size() < 2 || p.size() > 3) throw new Fail("loop <name>,<start>,<stop>,<step> expected: " + s);
        int at = line, start = pos;
        double[] r = {0, 0, 1};
        for (int k = 0; k < p.size(); k++) {
            if (!exec) {
                check(p.get(k));
                continue;
            }
            try {
                r[k] = eval(p.get(k), Map.of());
            } catch (NotSolved e) {
                throw new Fail("loop bounds must be numbers: " + s);
            }
        }
        if (exec && (r[2] == 0 || Double.isNaN(r[2]))) throw new Fail("loop step is zero: " + s);
        double eps = 1e-9 * Math.abs(r[2]);
        int n = 0;
        for (double v = r[0]; exec && (r[2] > 0 ? v <= r[1] + eps : v >= r[1] - eps); v = r[0] + ++n * r[2]) {
            if (n >= 1000000) throw new Fail("too many loop steps: " + s);
            values.put(m.group(1), v);
            exprs.remove(m.group(1));
            out.append(m.group(1)).append('=').append(fmt(v)).append('\n');
            pos = start;
            if (!block(true)) throw unclosed("loop", at);
        }
        if (n == 0) {                     // no step: the body is only read
            pos = start;
            if (!block(false)) throw unclosed("loop", at);
        }
    }

    /** A model block, read to the ends that close it as the program's generators write it. */
    void model(String kind, String s, boolean exec) {
        Matcher m = Pattern.compile(kind + "\\s+([^\\s(]+)\\s*(?:\\(([^)]*)\\))?\\s*(readprobs)?").matcher(s);
        if (!m.matches()) throw new Fail(kind + " header not understood: " + s);
        String what = kind + " " + m.group(1);
        int at = line;
        int[] n = {0};
        int sections = kind.equals("gspn") || kind.equals("srn") ? 6 : kind.equals("pfqn") ? 3
                : kind.equals("markov") || kind.equals("graph") ? 2 : 1;
        if (kind.equals("mpfqn")) {       // chains, then stations, each with its own end
            groups(n, what, at);
            groups(n, what, at);
        }
        for (int k = 0; k < sections; k++) section(n, what, at);
        if (kind.equals("markov")) {      // an absorbing chain may get one more end before more text
            int p = pos, l = line;
            if ("end".equals(next())) {
                int q = pos;
                if (next() != null) p = q;
            }
            pos = p;
            line = l;
        }
        models.add(m.group(1));
        if (!exec) return;
        List<String> params = new ArrayList<>();
        if (m.group(2) != null) for (String x : m.group(2).split(",")) if (!x.isBlank()) params.add(x.trim());
        out.append(what).append(params.isEmpty() ? "" : "(" + String.join(", ", params) + ")")
           .append(": ").append(n[0]).append(n[0] == 1 ? " entry" : " entries").append('\n');
    }

    /** One section up to its end, counting its entries; a loop ... end inside it nests. */
    void section(int[] n, String what, int at) {
        int depth = 0;
        for (String s; (s = next()) != null; ) {
            if (s.equals("end")) {
                if (depth-- == 0) return;
            } else if (firstWord(s).equals("loop")) {
                depth++;
            } else if (!s.equals("reward") && !s.equals("bidirect")) {
                n[0]++;
            }
        }
        throw unclosed(what, at);
    }

    /** Sections that each open with a head line, up to a bare end (the mpfqn chains and stations). */
    void groups(int[] n, String what, int at) {
        for (String s; (s = next()) != null; ) {
            if (s.equals("end")) return;
            if (!firstWord(s).equals("chain")) n[0]++;
            section(n, what, at);
        }
        throw unclosed(what, at);
    }

    /** Splits at the separators that stand outside parentheses. */
    static List<String> split(String s, String separators) {
        List<String> parts = new ArrayList<>();
        int depth = 0, from = 0;
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            if (c == '(') depth++;
            else if (c == ')') depth--;
            else if (depth == 0 && separators.indexOf(c) >= 0) {
                parts.add(s.substring(from, k).trim());
                from = k + 1;
            }
        }
        parts.add(s.substring(from).trim());
        return parts;
    }

    String fmt(double v) {
        if (Double.isNaN(v) || Double.isInfinite(v)) return Double.toString(v);
        if (v == 0) return "0";
        BigDecimal d = new BigDecimal(v).round(new MathContext(digits)).stripTrailingZeros();
        double a = Math.abs(d.doubleValue());
        if (a >= 1e-4 && a < 1e9) return d.toPlainString();
        String[] me = String.format(Locale.ROOT, "%." + (digits - 1) + "e", v).split("e");
        String mantissa = me[0].contains(".") ? me[0].replaceAll("0+$", "").replaceAll("\\.$", "") : me[0];
        return mantissa + "e" + me[1];
    }

    double eval(String e, Map<String, Double> locals) {
        return new Expr(e, locals, false).all();
    }

    /** Checks the syntax only: names and unknown functions are not looked up. */
    void check(String e) {
        new Expr(e, Map.of(), true).all();
    }

    /** Reads and computes one expression: + - * / ^, unary minus, parentheses, names and calls. */
    class Expr {
        final String s;
        final Map<String, Double> locals;
        final boolean checkOnly;
        int i;

        Expr(String s, Map<String, Double> locals, boolean checkOnly) {
            this.s = s;
            this.locals = locals;
            this.checkOnly = checkOnly;
        }

        Fail fail(String why) {
            return new Fail(why + " in: " + s);
        }

        boolean eat(char c) {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
            if (i < s.length() && s.charAt(i) == c) {
                i++;
                return true;
            }
            return false;
        }

        double all() {
            double v = sum();
            if (!s.substring(i).isBlank()) throw fail("expression not understood");
            return v;
        }

        double sum() {
            double v = product();
            for (;;) {
                if (eat('+')) v += product();
                else if (eat('-')) v -= product();
                else return v;
            }
        }

        double product() {
            double v = unary();
            for (;;) {
                if (eat('*')) v *= unary();
                else if (eat('/')) v /= unary();
                else return v;
            }
        }

        double unary() {
            if (eat('-')) return -unary();
            if (eat('+')) return unary();
            double v = atom();
            return eat('^') ? Math.pow(v, unary()) : v;
        }

        double atom() {
            if (eat('(')) {
                double v = sum();
                if (!eat(')')) throw fail("missing )");
                return v;
            }
            Matcher m = TOKEN.matcher(s).region(i, s.length());
            if (!m.lookingAt()) throw fail("expression not understood");
            i = m.end();
            String token = m.group();
            if (m.group(1) != null) return Double.parseDouble(token);
            return eat('(') ? call(token) : name(token);
        }

        double name(String n) {
            if (checkOnly) return 1;
            if (locals.containsKey(n)) return locals.get(n);
            if (values.containsKey(n)) return values.get(n);
            if (exprs.containsKey(n)) return eval(exprs.get(n), Map.of());
            throw fail("undefined name " + n);
        }

        double call(String f) {
            if (!funcs.containsKey(f) && !MATH.contains(f)) {   // a measure when it names a model
                int depth = 1, from = i;
                while (i < s.length() && depth > 0) {
                    char c = s.charAt(i++);
                    depth += c == '(' ? 1 : c == ')' ? -1 : 0;
                }
                if (depth > 0) throw fail("missing )");
                if (checkOnly) return 1;
                for (String a : split(s.substring(from, i - 1), ",;")) if (models.contains(a)) throw new NotSolved();
                throw fail("unknown function " + f);
            }
            List<Double> a = new ArrayList<>();
            if (!eat(')')) {
                do a.add(sum()); while (eat(',') || eat(';'));
                if (!eat(')')) throw fail("missing )");
            }
            if (funcs.containsKey(f)) {
                String[] def = funcs.get(f);
                List<String> params = def[0].isBlank() ? List.of() : split(def[0], ",");
                if (params.size() != a.size()) throw fail("wrong number of arguments to " + f);
                if (checkOnly) return 1;
                Map<String, Double> scope = new HashMap<>();
                for (int k = 0; k < params.size(); k++) scope.put(params.get(k), a.get(k));
                return eval(def[1], scope);
            }
            if (f.equals("min") || f.equals("max")) {
                if (a.isEmpty()) throw fail(f + " needs arguments");
                double v = a.get(0);
                for (double x : a) v = f.equals("min") ? Math.min(v, x) : Math.max(v, x);
                return v;
            }
            if (a.size() != (f.equals("pow") ? 2 : 1)) throw fail("wrong number of arguments to " + f);
            double x = a.get(0);
            switch (f) {
                case "exp": return Math.exp(x);
                case "log": case "ln": return Math.log(x);
                case "log10": return Math.log10(x);
                case "sqrt": return Math.sqrt(x);
                case "sin": return Math.sin(x);
                case "cos": return Math.cos(x);
                case "tan": return Math.tan(x);
                case "asin": return Math.asin(x);
                case "acos": return Math.acos(x);
                case "atan": return Math.atan(x);
                case "abs": return Math.abs(x);
                case "floor": return Math.floor(x);
                case "ceil": return Math.ceil(x);
                default: return Math.pow(x, a.get(1));
            }
        }
    }
}
