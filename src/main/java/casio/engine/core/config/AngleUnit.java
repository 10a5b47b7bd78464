package casio.engine.core.config;

public enum AngleUnit {
    RADIAN
}
