#!/usr/bin/python3
"""Generate the plain UI drawables and the generated-tone sounds.

Run from the repository root:  /usr/bin/python3 tools/make_ui_assets.py
Needs python3-pil, fonts-dejavu and sox with ogg/vorbis support.
Writes src/main/res/drawable/<name>.png (palette PNGs) and src/main/res/raw/<name>.ogg.
Sizes follow how the game code draws each texture page (see notes in the tables).
"""
import os
import subprocess
from PIL import Image, ImageDraw, ImageFont

DRAW = "src/main/res/drawable"
RAW = "src/main/res/raw"
FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans-Bold.ttf"

# colours
ON_BG, ON_FG, ON_BD = (255, 212, 0), (30, 30, 30), (255, 255, 255)       # highlighted item
OFF_BG, OFF_FG, OFF_BD = (64, 64, 64), (200, 200, 200), (128, 128, 128)  # unselected item
PANEL, PANEL_BD = (24, 40, 80), (140, 180, 255)
WHITE, BLACK, CLEAR = (255, 255, 255), (0, 0, 0), (0, 0, 0, 0)


def font_fit(draw, lines, w, h, size):
    """Largest font <= size whose lines all fit in w x h."""
    while size > 6:
        f = ImageFont.truetype(FONT, size)
        ws = [draw.textbbox((0, 0), s, font=f) for s in lines]
        tw = max(b[2] - b[0] for b in ws)
        th = sum(b[3] - b[1] for b in ws) + (len(lines) - 1) * size // 3
        if tw <= w and th <= h:
            return f
        size -= 1
    return ImageFont.truetype(FONT, 6)


def text_img(w, h, text, size, fg=WHITE, bg=None, bd=None, outline=None, bw=2):
    """w x h image, optional solid background and border, centred text lines ('|' splits)."""
    im = Image.new("RGBA", (w, h), CLEAR if bg is None else bg + (255,))
    d = ImageDraw.Draw(im)
    if bd is not None:
        d.rectangle([0, 0, w - 1, h - 1], outline=bd, width=bw)
    lines = text.split("|")
    pad = (bw + 2 if bd is not None else 1) + (2 if outline else 0)
    f = font_fit(d, lines, w - 2 * pad, h - 2 * pad, size)
    step = h / len(lines)
    for i, s in enumerate(lines):
        d.text((w / 2, step * (i + 0.5)), s, font=f, fill=fg, anchor="mm",
               stroke_width=2 if outline else 0, stroke_fill=outline)
    return im


def item(w, h, word, on, size=22):
    """Menu item: highlighted (yellow, dark text) or _off (dark grey, light text)."""
    if on:
        return text_img(w, h, word, size, ON_FG, ON_BG, ON_BD)
    return text_img(w, h, word, size, OFF_FG, OFF_BG, OFF_BD)


def label(w, h, word, size):
    """White outlined words on a transparent background."""
    return text_img(w, h, word, size, WHITE, None, None, BLACK)


def flat(w, h, fill, border=None, bw=4):
    im = Image.new("RGBA", (w, h), fill + (255,))
    if border:
        ImageDraw.Draw(im).rectangle([0, 0, w - 1, h - 1], outline=border, width=bw)
    return im


def titlebg():
    im = flat(240, 240, (40, 70, 140))                     # sky
    ImageDraw.Draw(im).rectangle([0, 150, 239, 239], fill=(40, 100, 50))  # ground band
    return im


def option_ver():
    # 3D screen top-left panel: slider tracks x 49..209; marker bottoms at y 32 and 56
    im = flat(220, 64, (20, 20, 20), (160, 160, 160), 1)
    d = ImageDraw.Draw(im)
    f = ImageFont.truetype(FONT, 9)
    d.text((110, 9), "3D SETTING", font=f, fill=WHITE, anchor="mm")
    for y, word in ((26, "FOCUS"), (50, "DEPTH")):
        d.text((4, y), word, font=f, fill=WHITE, anchor="lm")
        d.rectangle([49, y - 2, 209, y + 2], fill=(110, 110, 110))
    return im


def lever():
    # 3 x 3 cells of 48 x 64, cell = m_nKeyAnime (col: left/mid/right, row: up/mid/down); the base
    # is centred on (23, 20) of the cell, the stick's touch centre (24, 130) where the game draws it
    im = Image.new("RGBA", (144, 192), CLEAR)
    d = ImageDraw.Draw(im)
    for k in range(9):
        cx, cy = (k % 3) * 48 + 23, (k // 3) * 64 + 20
        d.ellipse([cx - 20, cy - 20, cx + 20, cy + 20], fill=(60, 140, 255))
        kx, ky = cx + (k % 3 - 1) * 11, cy + (k // 3 - 1) * 11
        d.ellipse([kx - 9, ky - 9, kx + 9, ky + 9], fill=(220, 235, 255))
    return im


def launcher():
    im = Image.new("RGBA", (32, 25), CLEAR)
    ImageDraw.Draw(im).ellipse([4, 0, 28, 24], fill=(230, 50, 50))
    return im


def sh_panel(word):
    # control-type panel; "<" box covers the menu_sousa_small touch area (x 76..130)
    im = text_img(340, 60, word, 24, WHITE, (40, 40, 40), (200, 200, 200))
    d = ImageDraw.Draw(im)
    f = ImageFont.truetype(FONT, 26)
    for x0, s in ((6, "<"), (280, ">")):
        d.rectangle([x0, 4, x0 + 53, 55], fill=(90, 90, 90))
        d.text((x0 + 27, 30), s, font=f, fill=WHITE, anchor="mm")
    return im


def icon():
    im = Image.new("RGBA", (48, 48), CLEAR)
    d = ImageDraw.Draw(im)
    d.rounded_rectangle([0, 0, 47, 47], 8, fill=(30, 60, 150))
    d.polygon([(24, 6), (42, 40), (6, 40)], fill=(255, 200, 0))
    return im


IMAGES = {
    "titlebg": titlebg,
    "launcher": launcher,
    "lever": lever,
    "option_bg": lambda: flat(5, 12, (255, 220, 0)),            # 5x12 slider marker
    "option_ver": option_ver,
    "option_moji": lambda: text_img(240, 60, "SLIDE TO ADJUST 3D|RIGHT KEY: DONE", 14,
                                    WHITE, (20, 20, 20), (160, 160, 160), None, 1),
    "frame_a": lambda: flat(480, 60, PANEL, PANEL_BD, 3),
    "frame_b": lambda: flat(480, 256, PANEL, PANEL_BD, 3),
    "ui_game": lambda: flat(240, 400, (30, 30, 30), (90, 90, 90)),
    "ui_title": lambda: flat(240, 400, (16, 24, 56), (90, 110, 200)),
    "nawloading": lambda: flat(480, 480, (16, 16, 48), (90, 110, 200), 6),
    "infomation": lambda: text_img(400, 200, "INFORMATION|TOUCH CENTRE: MENU|TOUCH EDGES: SCORES", 26,
                                   WHITE, PANEL, PANEL_BD, None, 3),
    "menu_histxt": lambda: label(400, 200, "HISTORY|THIS PAGE IS|A PLACEHOLDER", 26),
    "menu_sh_c": lambda: sh_panel("DRAG"),
    "menu_sh_vn": lambda: sh_panel("VIRTUAL"),
    "menu_sh_vr": lambda: sh_panel("REVERSE"),
    "icon": icon,
}

# plain word labels: name -> (w, h, word, font size)
LABELS = {
    "menu32_best": (320, 48, "BEST", 32),
    "menu32_hi": (320, 48, "RESET SCORE?", 32),
    "menu32_his": (320, 48, "HISTORY", 32),
    "menu32_key": (320, 48, "KEY", 32),
    "menu32_modo": (320, 48, "MODE", 32),
    "menu32_option": (320, 48, "OPTION", 32),
    "menu32_pause": (160, 48, "PAUSE", 32),
    "menu48_nowloading": (336, 64, "NOW LOADING", 44),
    "touch": (320, 40, "TOUCH TO START", 26),
    "menu_24_touch": (240, 34, "TOUCH SCREEN", 22),
    "menu_rank": (96, 32, "STAGE", 22),
    "menu_nom_cl": (80, 32, "CLEAR", 20),
}
LABELS.update({"menu_nom_%d" % n: (22, 32, str(n), 26) for n in range(10)})
LABELS.update({"menu_r_" + r: (64, 32, r.upper(), 22) for r in ("1st", "2nd", "3rd", "4th", "5th")})

# menu items with two states: stem -> (w, h, word); writes menu_24_<stem> and menu_24_<stem>_off
ITEMS = {
    "start": (192, 34, "START"), "cont": (192, 34, "CONTINUE"), "exit": (192, 34, "EXIT"),
    "3d": (240, 34, "3D"), "key": (240, 34, "KEY"), "sound": (240, 34, "SOUND"),
    "score": (240, 34, "SCORE RESET"), "effect": (240, 34, "EFFECT"),
    "on": (36, 34, "ON"), "off": (56, 34, "OFF"),
    "shot": (224, 34, "SHOT"), "sousa": (224, 34, "CONTROL"),
    "auto": (80, 34, "AUTO"), "manu": (96, 34, "MANUAL"),
    "yes": (160, 48, "YES"), "no": (160, 48, "NO"),
}


def save_png(im, name):
    if im.mode == "RGBA" and im.getextrema()[3][0] == 255:
        im = im.convert("RGB")
    q = im.quantize(colors=64, method=Image.Quantize.FASTOCTREE)
    q.save(os.path.join(DRAW, name + ".png"), optimize=True)


def make_images():
    os.makedirs(DRAW, exist_ok=True)
    for name, fn in IMAGES.items():
        save_png(fn(), name)
    for name, (w, h, word, size) in LABELS.items():
        save_png(label(w, h, word, size), name)
    for stem, (w, h, word) in ITEMS.items():
        save_png(item(w, h, word, True), "menu_24_" + stem)
        save_png(item(w, h, word, False), "menu_24_" + stem + "_off")
    # the option item's highlighted file is named menu_24_op, its plain one menu_24_option_off
    save_png(item(192, 34, "OPTION", True), "menu_24_op")
    save_png(item(192, 34, "OPTION", False), "menu_24_option_off")


# effects: name -> (seconds, wave, frequency or sweep)
EFFECTS = {
    "se_a0": (0.15, "square", "1200-600"), "se_b6": (0.30, "brownnoise", ""),
    "se_be": (0.20, "sine", "300-900"), "se_bf": (0.25, "triangle", "1000-200"),
    "se_c0": (0.20, "square", "220"), "se_c2": (0.20, "sawtooth", "660-330"),
    "se_cf": (0.15, "sine", "1320"), "se_d0": (0.25, "pinknoise", ""),
    "se_e4": (0.25, "square", "440-1760"), "se_e5": (0.18, "triangle", "523"),
    "se_e6": (0.30, "sawtooth", "150-80"), "se_ea": (0.15, "sine", "2000-1000"),
    "se_ce": (0.22, "square", "330-165"), "se_e8": (0.15, "whitenoise", ""),
    "se_b5": (0.20, "triangle", "784-1568"),
    "se_81": (0.30, "sine", "392-262"), "se_82": (0.28, "sawtooth", "600-400"),
    "se_87": (0.25, "square", "500-700"), "se_89": (0.30, "triangle", "250-500"),
}
# music/jingles: name -> (wave, seconds per note, notes)
MUSIC = {
    "ad": ("pluck", 0.30, "C4 E4 G4 C5 G4 E4 C4"),
    "b8": ("square", 0.25, "A3 C4 E4 A4 E4 C4 A3"),
    "ae": ("triangle", 0.40, "G4 D5 B4 G4"),
    "af": ("sine", 0.35, "E5 D5 C5 D5 E5 E5"),
    "b0": ("pluck", 0.20, "F4 A4 C5 F5 C5 A4 F4 C4 F4"),
    "b1": ("square", 0.50, "D4 F4 A4"),
    "a5": ("triangle", 0.30, "C5 B4 A4 G4 F4 E4 D4 C4"),
    "a6": ("sine", 0.25, "G3 B3 D4 G4 D4 B3 G3"),
    "ab": ("sawtooth", 0.30, "E4 G4 B4 E5 B4"),
    "b7": ("pluck", 0.45, "A4 F4 D4 A3"),
    "b2": ("square", 0.20, "C5 C5 G4 G4 A4 A4 G4 F4 F4 E4"),
    "aa": ("triangle", 0.60, "C4 G4 C5"),
}
SOX = ["sox", "-R", "-n", "-r", "22050", "-c", "1", "-C", "-1"]


def make_sounds():
    os.makedirs(RAW, exist_ok=True)
    for name, (sec, wave, freq) in EFFECTS.items():
        synth = ["synth", str(sec), wave] + ([freq] if freq else [])
        subprocess.run(SOX + [os.path.join(RAW, name + ".ogg")] + synth +
                       ["fade", "q", "0.005", str(sec), "0.06", "vol", "0.5"], check=True)
    for name, (wave, sec, notes) in MUSIC.items():
        chain = []
        for n in notes.split():
            chain += ["synth", str(sec), wave, n, "fade", "q", "0.01", str(sec), "0.05",
                      "vol", "0.5", ":"]
        subprocess.run(SOX + [os.path.join(RAW, name + ".ogg")] + chain[:-1], check=True)


if __name__ == "__main__":
    make_images()
    make_sounds()
