#!/usr/bin/python3
"""Write the game data f1, f4-f9 (src/main/res/raw), the sprite sheets named in define.TexFile
0..28 and the stage backgrounds stage01a..stage18e (src/main/res/drawable).

Run from the repository root:  /usr/bin/python3 tools/make_data.py   (needs python3-pil, fonts-dejavu)
All content is plain and made up: flat colours, simple shapes, short levels; text only for HUD digits
and labels.  Layouts follow what the code reads (see /work/shared/DATA.md):
each raw file is a sequence of records [u32 little-endian length][bytes].
"""
import colorsys, io, os, struct
from PIL import Image, ImageDraw, ImageFont

RAW, DRAW = "src/main/res/raw", "src/main/res/drawable"
FONTS = [ImageFont.truetype("/usr/share/fonts/truetype/dejavu/DejaVuSans%s-Bold.ttf" % f, z)
         for f, z in (("Mono", 9), ("Condensed", 8))]   # digits, labels
PAGES = ("boss00_00 boss00_01 boss00_02 boss02_00 boss02_01 boss09_00 boss09_01 boss09_02 boss14_00 "
         "boss99_00 bossx0 bossx1 common_00 common_01 object01_01 object02_00 object03_00 object03_01 "
         "object04_00 object04_01 object07_00 title00 title01 zako01_00 zako03_00 zako03_01 zako07_00 "
         "zako11_00 zako14_00").split()           # TexFile pages 0..28


def hsv(h, s, v, a=255):
    r, g, b = colorsys.hsv_to_rgb(h % 1.0, s, v)
    return (int(r * 255), int(g * 255), int(b * 255), a)


# ---------------------------------------------------------------- sprite sheets and f4 records
cells = {p: [] for p in PAGES}           # page -> [(x, y, w, h, colour, shape, text)]
AREAS = {"common_00": [(0, 0, 256, 40), (0, 40, 104, 150), (0, 150, 256, 256)],   # around the
         "common_01": [(0, 0, 104, 168)]}                                           # fixed regions
cursor = {}                              # page -> [area, x, y, row height]  (shelf packing)


def cell(page, w, h, col, shape="rect", text=None, scale=100):
    """Place a cell on a sheet; return its 7-byte sprite record."""
    areas = AREAS.get(page, [(0, 0, 256, 256)])
    a, x, y, rh = cursor.get(page) or [0, areas[0][0], areas[0][1], 0]
    while True:
        x0, y0, x1, y1 = areas[a]
        if x + w > x1:
            x, y, rh = x0, y + rh + 2, 0
        if y + h <= y1:
            break
        a += 1
        x, y, rh = areas[a][0], areas[a][1], 0
    cells[page].append((x, y, w, h, col, shape, text))
    cursor[page] = [a, x + w + 2, y, max(rh, h)]
    return bytes([PAGES.index(page), 0, x, y, w, h, scale])


def fixed(page, x, y, w, h, col, shape):        # regions the code draws at fixed coordinates
    cells[page].append((x, y, w, h, col, shape, None))


# drawTitle3d draws these regions of pages 12, 13, 14, 16; the ending draws page 9 (0,144,120,80)
for x, y in ((208, 40), (208, 64), (208, 88), (104, 120)):
    fixed("common_00", x, y, 39, 24, hsv(x / 300 + y / 200, .6, .9), "oval")
fixed("common_01", 106, 1, 28, 45, hsv(.58, .6, 1), "rect")
fixed("common_01", 129, 138, 46, 12, (30, 30, 30, 140), "oval")
fixed("common_01", 72, 169, 88, 38, hsv(.08, .7, .9), "diamond")
fixed("object01_01", 2, 153, 93, 54, hsv(.3, .7, .6), "oval")
fixed("object03_00", 129, 188, 117, 57, hsv(.25, .7, .5), "rect")
fixed("boss99_00", 0, 144, 120, 80, hsv(.12, .8, 1), "diamond")
SHAPES = ("oval", "diamond", "rect", "tri")

WHITE, YELLOW, CYAN = (255, 255, 255, 255), (255, 230, 60, 255), (90, 230, 255, 255)
bomb = [cell("common_00", 24, 24, c, "oval", scale=50)
        for c in ((255, 140, 0, 255), (255, 220, 0, 255), (230, 40, 20, 255))]
shot = [cell("common_01", 16, 16, hsv(.5 + i * .05, .5, 1), "oval") for i in range(3)]
shot += [cell("common_01", 12, 12, hsv(.95 + i * .04, .8, 1), "oval", scale=50) for i in range(6)]
shot += [bytes([PAGES.index("common_01"), 0, 129, 138, 46, 12, 100])]          # shadow
harrier = [bytes([PAGES.index("common_01"), 0, 106, 1, 28, 44, 100])]           # centre frame
harrier += [cell("common_01", 28, 44, hsv(.58 + i * .03, .6, .9 - i * .08), s)
            for i, s in enumerate(("rect", "para", "para"))]                      # run, lean 1, 2
harrier += [cell("common_01", 44, 16, (255, 80, 80, 255)),                        # down
            cell("common_01", 28, 32, (255, 160, 60, 255))]                       # trip / rise
obj = [cell("object01_01", 24, 48, (150, 90, 40, 255), scale=50),                 # post
       cell("object01_01", 32, 16, (150, 150, 150, 255), scale=50),               # low blocks
       cell("object01_01", 32, 16, (100, 100, 110, 255), scale=50),
       cell("object01_01", 24, 24, (60, 200, 90, 255), "oval", scale=50)]         # floating
boss = [cell("boss00_00", 48, 48, hsv(i * .29, .75, .95), SHAPES[i % 4], scale=40) for i in range(25)]
zako = [cell("zako01_00", 24, 24, hsv(i * .17, .8, .95), SHAPES[i % 4], scale=50) for i in range(56)]
title = [cell("title00", 160, 40, hsv(.08, .8, 1), "oval")]
title += [cell("title01", 48, 64, hsv(h, .7, .9), s) for h, s in
          ((.6, "rect"), (.65, "diamond"), (.0, "oval"), (.05, "tri"))]

# STATUS: digits (frame f shows (f+1)%10; 0-9 stage, 10-19 top score, 20-29 score), labels, banners
status = [cell("common_00", 6, 10, c, None, str((f + 1) % 10)) for c in (WHITE, YELLOW, CYAN)
          for f in range(10)]
LABEL = {}


def label(name, text, w, col=WHITE, bg=None, shape=None):
    LABEL[name] = len(status)
    status.append(cell("common_00", w, 12 if bg else 10, bg or col, shape, text))


for n, t, w in (("top", "TOP", 20), ("score", "SCORE", 28), ("stage", "STAGE", 28)):
    label(n, t, w)
label("life", None, 8, hsv(.58, .6, 1), shape="rect")
label("arrow", None, 12, (255, 220, 0, 255), shape="tri")
label("bar", None, 80, (200, 200, 200, 255), shape="rect")
label("dot", None, 8, (200, 200, 200, 255), shape="rect")
label("mark10", None, 8, (255, 220, 0, 255), shape="oval")
label("mark1", None, 8, (120, 220, 255, 255), shape="oval")
for n, t, c in (("ready", "READY", hsv(.3, .7, .6)), ("over", "GAME OVER", hsv(0, .8, .7)),
                ("bonus", "BONUS", hsv(.12, .8, .7)), ("bstage", "BONUS STAGE", hsv(.12, .8, .7)),
                ("load", "LOADING", hsv(.6, .5, .5))):
    label(n, t, 64, bg=c, shape="rect")
for s in (1, 2, 3, 4, 6, 7, 8, 9, 10, 11, 13, 14, 15, 16, 17, 18):
    label("st%d" % s, "STAGE %d" % s, 64, bg=hsv(s * .13, .6, .55), shape="rect")
for s in (3, 14, 1, 2, 11, 8, 15, 5):
    label("boss%d" % s, "%d" % s, 40, bg=hsv(.95, .7, .6), shape="rect")

f4 = [b"".join(r) for r in (bomb, boss, harrier, obj, shot, status, title, zako)]

# ---------------------------------------------------------------- f5 animations
def anim(frames, loop=0, dur=4):
    """[loop, 1 part, n] + n x [0, sprite, xoff, yoff, dur]; frames: sprite or (sprite, xoff, yoff)"""
    fr = [f if isinstance(f, tuple) else (f, 0, 0) for f in frames]
    return bytes([loop, 1, len(fr)]) + b"".join(struct.pack("bbbbb", 0, s, x, y, dur) for s, x, y in fr)


def banner(name):
    return anim([(LABEL[name], -32 if status[LABEL[name]][4] == 64 else -20, 0)])


hud = {11: banner("bstage"), 12: anim([(LABEL["bar"], -30, 0), (LABEL["dot"], 16, 0)]),
       16: bytes([0, 1, 30]) + b"".join(struct.pack("bBbbb", 0, f, 0, 0, 4) for f in range(30)),
       18: anim([LABEL["score"]]), 19: anim([LABEL["stage"]]), 37: anim([LABEL["top"]]),
       36: banner("ready"), 38: anim([LABEL["mark10"]]), 39: anim([LABEL["mark1"]]),
       40: anim([LABEL["arrow"]]), 42: anim([LABEL["life"]]), 43: banner("over"),
       46: banner("bonus"), 55: banner("load")}
for a, s in zip(range(20, 36), (1, 2, 3, 4, 6, 7, 8, 9, 10, 11, 13, 14, 15, 16, 17, 18)):
    hud[a] = banner("st%d" % s)
for a, s in zip((48, 47, 51, 49, 50, 52, 54, 53), (3, 14, 1, 2, 11, 8, 15, 5)):
    hud[a] = banner("boss%d" % s)
f5 = [anim([0]), anim([1, 2], dur=8), anim([3, 4], dur=8),                        # title 0..2
      anim([0, 1], dur=3), anim([0, 1, 2, 3]),                                     # run, flight
      anim([5], 1, 8), anim([5], 1, 8), anim([4]), anim([5], 1, 16),               # trip, down, rise
      anim([0, 1], dur=2), anim([1, 2], dur=2), anim([2, 0], dur=2),               # explosions
      anim([0, 1, 2], dur=2)] + [anim([3 + i]) for i in range(6)] + [anim([9])]    # shots, shadow
f5 += [hud.get(k, anim([LABEL["top"]])) for k in range(11, 56)]
f5 += [anim([0, 1]) for t in range(16)]                                            # zako types 0..15

# ---------------------------------------------------------------- f1 tables
HUE = [s * 0.113 + 0.3 for s in range(19)]
ground = b"".join(bytes(hsv(HUE[s], *sv)[:3]) for s in range(1, 19)
                  for sv in ((.6, .35), (.5, .5), (.3, .75)))
objdata = bytes([48, 96, 1, 0, 0, 1, 64, 32, 2, 0, 0, 1, 64, 32, 3, 0, 0, 1, 48, 48, 1, 1, 20, 1])
objrows = bytes([0, 1, 2, 3, 255]) * 19
zakorow = [16] * 6 + [0, 1, 2, 3, 4, 5, 6, 12, 13, 14, 15, 17, 18, 19, 20, 21, 22, 23]
zakorows = bytes(zakorow + [255]) * 19
bossrows = bytes(list(range(25)) + [254, 255]) * 18
B = 120                                                     # boss hit size = 48 px * 100 / scale 40
bossdata = b"".join(bytes([B, B, 1 if (r in (3, 11) and j == 0) or (r == 17 and j == 0) else 0])
                    for r in range(1, 19) for j in range(25))
LISTS = {1: [(0, 0, 3)], 2: [(0, 0, 3), (1, 4, 3), (2, -4, 3)], 3: [(0, 0, 3), (1, 10, 3), (2, -10, 3)],
         4: [(0, -4, 1), (1, 4, 1)], 5: [(0, 0, 3)] + [(1, 0, 3)] * 3, 8: [(0, 0, 3), (1, 0, 3)],
         9: [(1, 0, 3), (2, 6, 3)], 16: [(0, 0, 3), (-1, 0, 0)],
         17: [(0, 0, 3), (10, -6, 3), (11, 6, 3), (1, -3, 0), (2, 3, 0)], 18: []}
LISTS.update({6: LISTS[1], 7: LISTS[1], 10: LISTS[1], 13: LISTS[1], 15: LISTS[1],
              11: LISTS[3], 12: LISTS[5], 14: LISTS[8]})
bossset = b"".join(b"".join(struct.pack(">hhhh", 1, t, x, y) for t, x, y in LISTS[s]) +
                   b"\xff\xff\xff\xff\0\0\0\0" for s in range(1, 19))
charatbl = bytes(k + 6 for k in range(18)) * 19
f1 = [b"", ground, objdata, objrows, zakorows, bossrows, bossdata, bossset, charatbl]

# ---------------------------------------------------------------- f6 maps and enemy lists
KINDS = {1: 8, 2: 5, 3: 10, 4: 9, 6: 6, 7: 9, 8: 7, 9: 9, 10: 10, 11: 13, 13: 9, 14: 7, 15: 7,
         16: 18, 17: 7}
ENDREC = struct.pack("<hBbB", 0x7FFF, 255, 0, 0)
f6 = []
for s in range(1, 19):
    if s in KINDS:
        n = KINDS[s]
        end = 20 + 25 * (n - 1) + 60
        mp = [(10, 16, 15), (30, 17, 13), (50, 18, 17), (70, 19, 14), (end, 255, 0)]
        ene = [(20 + 25 * k, k + 1, 10 + 5 * (k % 3), 20 * (k % 2)) for k in range(n)]
    elif s in (5, 12):
        mp = [(5, 40, 0), (20, 16, 12), (40, 17, 18), (60, 18, 15), (80, 19, 13), (120, 255, 0)]
        ene = [(30, 1, 10, 0), (50, 1, 20, 0)] if s == 12 else []
    else:
        mp, ene = [(1, 255, 0)], []
    f6.append(b"".join(struct.pack("<hBB", *r) for r in mp))
    f6.append(b"".join(struct.pack("<hBbB", *r) for r in ene) + ENDREC)

# ---------------------------------------------------------------- f7 skies (128 rows B,G,R,0)
f7 = []
for s in range(1, 20):
    lo, hi = hsv(HUE[min(s, 18)] + .5, .25, .95), hsv(HUE[min(s, 18)] + .55, .7, .45)
    f7.append(b"".join(bytes([int(lo[c] + (hi[c] - lo[c]) * i / 127) for c in (2, 1, 0)] + [0])
                       for i in range(128)))


# ---------------------------------------------------------------- f8/f9 backgrounds, 256 px wide
def png(im):
    b = io.BytesIO()
    im.save(b, "PNG", optimize=True)
    return b.getvalue()


bgs = []
for s in range(1, 19):
    for k in range(5):
        im = Image.new("P", (256, 64), 0)
        im.putpalette([0, 0, 0] + list(hsv(HUE[s] + .25, .5, .45 + .06 * k)[:3]))
        d, seed = ImageDraw.Draw(im), s * 7 + k * 3
        for i in range(5):                                       # a few flat blocks (made-up skyline)
            seed = (seed * 37 + 11) % 97
            x, h = i * 52 + seed % 20, 12 + (seed * 5) % 48
            d.rectangle((x, 64 - h, x + 24 + seed % 16, 63), fill=1)
        im.info["transparency"] = 0
        bgs.append(png(im))


# ---------------------------------------------------------------- write everything
def paint(page):
    cs = cells[page] or [(0, 0, 8, 8, (128, 128, 128, 255), "rect", None)]   # unused sheet: one cell
    W, H = max(c[0] + c[2] for c in cs), max(c[1] + c[3] for c in cs)
    im = Image.new("RGBA", (W, H), (0, 0, 0, 0))
    d = ImageDraw.Draw(im)
    for x, y, w, h, col, shape, text in cs:
        box = (x, y, x + w - 1, y + h - 1)
        if shape == "rect":
            d.rectangle(box, fill=col)
        elif shape == "oval":
            d.ellipse(box, fill=col)
        elif shape == "diamond":
            d.polygon([(x + w / 2, y), (x + w - 1, y + h / 2), (x + w / 2, y + h - 1), (x, y + h / 2)], fill=col)
        elif shape == "tri":
            d.polygon([(x, y), (x + w - 1, y + h / 2), (x, y + h - 1)], fill=col)
        elif shape == "para":
            d.polygon([(x + w / 3, y), (x + w - 1, y), (x + w * 2 / 3, y + h - 1), (x, y + h - 1)], fill=col)
        if text:
            fg = WHITE if shape else col
            f = FONTS[len(text) > 1]
            bb = d.textbbox((0, 0), text, font=f)
            d.text((x + (w - bb[2] - bb[0]) // 2, y + (h - bb[3] - bb[1]) // 2), text, font=f, fill=fg)
    im.save(os.path.join(DRAW, page + ".png"), optimize=True)


def records(recs):
    return b"".join(struct.pack("<I", len(r)) + r for r in recs)


os.makedirs(RAW, exist_ok=True)
for name, recs in (("f1", f1), ("f4", f4), ("f5", f5), ("f6", f6), ("f7", f7), ("f8", bgs[:45]), ("f9", bgs[45:])):
    open(os.path.join(RAW, name), "wb").write(records(recs))
for p in PAGES:
    paint(p)
for i, b in enumerate(bgs):
    open(os.path.join(DRAW, "stage%02d%s.png" % (i // 5 + 1, "abcde"[i % 5])), "wb").write(b)
