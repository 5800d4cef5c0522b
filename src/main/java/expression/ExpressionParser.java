package expression;

/**
 * Parses the calculator's input line into a tree; evaluate() on the result computes it.
 * <p>
 * Grammar (whitespace is skipped):
 * <pre>
 *   expression := term (('+' | '-') term)*
 *   term       := unary (('*' | 'x' | '/') unary | '%' [number])*
 *   unary      := ('+' | '-') unary | number
 *   number     := digits ['.' [digits]] | '.' digits
 * </pre>
 * '*', 'x', '/' and '%' bind tighter than '+' and '-', and operators of one level group from the
 * left, so "8-3-2" is 3 and "2+3x4" is 14. A leading sign is unary, so "-5x3" is -15 (the
 * calculator writes negative results back into its input).
 * <p>
 * '%' is percent, not modulo: it multiplies the value on its left by 0.01, and a number written
 * straight after it is multiplied in, so "50%20" is 50 * 0.01 * 20 = 10 and "50%" is 0.5. This is
 * the meaning CalculatorActivity gives it when it rewrites "50%" to "50*0.01*" before parsing; the
 * parser only sees '%' where that rewrite does not apply (after a dot, as in "5.%").
 * <p>
 * Bad input (empty text, a missing number, an unknown character, text left over) makes parse()
 * throw IllegalArgumentException. Division by zero, or a result too large for a double, makes
 * evaluate() throw ArithmeticException (a number literal too large for a double already does so in
 * parse()), so the calculator shows "Error" rather than "∞", which it could not parse back.
 */
public class ExpressionParser {

    /**
     * A parsed expression.
     */
    public interface Expression {
        double evaluate();
    }

    private final String input;
    private int pos;

    public ExpressionParser(String input) {
        this.input = input == null ? "" : input;
    }

    /**
     * Parses the whole input. Throws IllegalArgumentException when it is not a valid expression.
     */
    public Expression parse() {
        pos = 0;
        Expression result = parseExpression();
        skipSpaces();
        if (pos < input.length()) {
            throw error("Unexpected '" + input.charAt(pos) + "'");
        }
        return result;
    }

    private Expression parseExpression() {
        Expression left = parseTerm();
        while (true) {
            char op = peek();
            if (op == '+' || op == '-') {
                pos++;
                Expression right = parseTerm();
                left = binary(left, op, right);
            } else {
                return left;
            }
        }
    }

    private Expression parseTerm() {
        Expression left = parseUnary();
        while (true) {
            char op = peek();
            if (op == '*' || op == 'x' || op == '/') {
                pos++;
                Expression right = parseUnary();
                left = binary(left, op == '/' ? '/' : '*', right);
            } else if (op == '%') {
                pos++;
                left = binary(left, '*', constant(0.01));
                // "a%b": a number right after the percent sign is multiplied in.
                char next = peek();
                if (isDigit(next) || next == '.') {
                    left = binary(left, '*', parseNumber());
                }
            } else {
                return left;
            }
        }
    }

    private Expression parseUnary() {
        char c = peek();
        if (c == '-') {
            pos++;
            final Expression operand = parseUnary();
            return new Expression() {
                @Override
                public double evaluate() {
                    return -operand.evaluate();
                }
            };
        }
        if (c == '+') {
            pos++;
            return parseUnary();
        }
        return parseNumber();
    }

    private Expression parseNumber() {
        skipSpaces();
        int start = pos;
        int digits = 0;
        while (pos < input.length() && isDigit(input.charAt(pos))) {
            pos++;
            digits++;
        }
        if (pos < input.length() && input.charAt(pos) == '.') {
            pos++;
            while (pos < input.length() && isDigit(input.charAt(pos))) {
                pos++;
                digits++;
            }
        }
        if (digits == 0) {
            pos = start;
            throw error(pos < input.length() ? "Expected a number at '" + input.charAt(pos) + "'"
                    : "Expected a number at the end");
        }
        double value = Double.parseDouble(input.substring(start, pos));
        if (Double.isInfinite(value)) {
            throw new ArithmeticException("Number out of range");
        }
        return constant(value);
    }

    private static Expression constant(final double value) {
        return new Expression() {
            @Override
            public double evaluate() {
                return value;
            }
        };
    }

    private static Expression binary(final Expression left, final char op, final Expression right) {
        return new Expression() {
            @Override
            public double evaluate() {
                double a = left.evaluate();
                double b = right.evaluate();
                double result;
                switch (op) {
                    case '+':
                        result = a + b;
                        break;
                    case '-':
                        result = a - b;
                        break;
                    case '*':
                        result = a * b;
                        break;
                    case '/':
                        if (b == 0) {
                            throw new ArithmeticException("Division by zero");
                        }
                        result = a / b;
                        break;
                    default:
                        throw new IllegalStateException("Unknown operator " + op);
                }
                if (Double.isNaN(result) || Double.isInfinite(result)) {
                    throw new ArithmeticException("Result out of range");
                }
                return result;
            }
        };
    }

    /**
     * Skips spaces and returns the next character without consuming it, or 0 at the end.
     */
    private char peek() {
        skipSpaces();
        return pos < input.length() ? input.charAt(pos) : 0;
    }

    private void skipSpaces() {
        while (pos < input.length() && Character.isWhitespace(input.charAt(pos))) {
            pos++;
        }
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    private IllegalArgumentException error(String message) {
        return new IllegalArgumentException(message + " in \"" + input + "\" (position " + pos + ")");
    }
}
